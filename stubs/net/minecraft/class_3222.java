package net.minecraft;

import java.util.OptionalInt;
import java.util.function.BiFunction;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the stand-in server, who can open a menu. */
public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    private int syncId;

    public class_3222(MinecraftServer server, String name) {
        super(name, server.world);
        this.server = server;
    }

    /**
     * openHandledScreen: creates the menu, which becomes the open one, then queues the open-screen
     * message behind whatever creating it sent. On delivery the client builds its own menu from the
     * opening data, and the screen that HandledScreens has for the menu's type.
     */
    @SuppressWarnings("unchecked")
    public OptionalInt method_17355(class_3908 factory) {
        // Ids never wrap here; Minecraft cycles them from 1 to 100.
        int id = ++syncId;
        class_1703 handler = factory.createMenu(id, method_31548(), this);
        field_7512 = handler;
        ExtendedScreenHandlerType<class_1703, Object> type = (ExtendedScreenHandlerType<class_1703, Object>) handler.type;
        BiFunction<Integer, class_1661, class_1703> clientMenu =
                type.encode(((ExtendedScreenHandlerFactory<Object>) factory).getScreenOpeningData(this));
        class_2561 title = factory.method_5476();
        server.sendToClient(() -> {
            class_1661 inventory = class_310.method_1551().field_1724.method_31548();
            class_3929.open(type, clientMenu.apply(id, inventory), inventory, title);
        });
        return OptionalInt.of(id);
    }
}
