package com.cobblemon.pctoitem

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_3929

/**
 * The mod's client entrypoint: shows the PC screen for the PC's handler type, and hands it the
 * PC data that the server sends.
 */
@Environment(EnvType.CLIENT)
object PCToItemClient : ClientModInitializer {

    /** The server sends the first snapshot before the screen opens, so the latest one is kept for it. */
    private var latest: PCFullDataPayload? = null

    override fun onInitializeClient() {
        // A screen opened after a snapshot came gets it at once; with none yet, it waits for the
        // receiver below.
        class_3929.method_17542(PCToItem.PC_SCREEN_HANDLER) { handler, inventory, title ->
            PCBrowserOwoScreen(handler, inventory, title).also { screen ->
                latest?.let { screen.onPCDataReceived(it.totalBoxes, it.entries) }
            }
        }

        // The payload is always cached, but pushed only when the current screen is the PC browser.
        ClientPlayNetworking.registerGlobalReceiver(PCFullDataPayload.ID) { payload, context ->
            latest = payload
            (context.client().field_1755 as? PCBrowserOwoScreen)?.onPCDataReceived(payload.totalBoxes, payload.entries)
        }
    }
}
