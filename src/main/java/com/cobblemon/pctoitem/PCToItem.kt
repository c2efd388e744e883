package com.cobblemon.pctoitem

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_2170
import net.minecraft.class_2378
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_7923
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The mod's main entrypoint: registers the PC's screen handler type and packets, and the
 * /pctoitem command that opens the PC for the player who runs it.
 */
object PCToItem : ModInitializer {

    val LOGGER: Logger = LoggerFactory.getLogger("pc-to-item")

    /** The client builds its handler from the PCScreenData sent when the screen opens. */
    val PC_SCREEN_HANDLER = ExtendedScreenHandlerType<PCScreenHandler, PCScreenData>(
        { syncId, inventory, data -> PCScreenHandler(syncId, inventory, data) },
        PCScreenData.CODEC
    )

    override fun onInitialize() {
        // Registered in onInitialize, which Fabric runs on client and server alike, so both know
        // the type before any player can run /pctoitem.
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("pc-to-item", "pc_screen"), PC_SCREEN_HANDLER)
        PCNetworking.registerServer()

        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            dispatcher.register(class_2170.method_9247("pctoitem").executes { context ->
                // Creating the handler sends the player's PC, ahead of the screen itself.
                context.source.method_9207().method_17355(object : ExtendedScreenHandlerFactory<PCScreenData> {
                    override fun method_5476(): class_2561 = class_2561.method_43470("PC Storage")
                    // Fabric encodes this with PCScreenData.CODEC, given to PC_SCREEN_HANDLER
                    // above, and the client builds its handler from it.
                    override fun getScreenOpeningData(player: class_3222) = PCScreenData()
                    // The cast throws ClassCastException if the opening player is not a
                    // class_3222.
                    override fun createMenu(syncId: Int, inventory: class_1661, player: class_1657) =
                        PCScreenHandler(syncId, inventory, player as class_3222)
                })
                // Brigadier takes the int a command returns as its result; 1 counts as one
                // success.
                1
            })
        }
    }
}
