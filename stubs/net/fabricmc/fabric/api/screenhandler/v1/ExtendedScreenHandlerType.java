package net.fabricmc.fabric.api.screenhandler.v1;

import java.util.function.BiFunction;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's ExtendedScreenHandlerType: a menu type whose client menu is made from data the server sends. */
public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** Host's part: writes the opening data now; the result makes the client's menu (sync id, inventory) from the bytes. */
    public BiFunction<Integer, class_1661, T> encode(D data) {
        class_9129 buf = new class_9129();
        codec.encode(buf, data);
        return (syncId, inventory) -> factory.create(syncId, inventory, codec.decode(buf));
    }

    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
