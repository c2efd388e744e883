package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NbtElement (class_2520): a typed NBT value in NBT's binary form. */
public interface class_2520 {
    /** getType */
    byte method_10711();

    /** write: the payload, without type or name. */
    void method_10713(DataOutput out) throws IOException;

    /** Reads the payload of an element of the given type. */
    static class_2520 read(byte type, DataInput in) throws IOException {
        // Only strings, lists and compounds; Minecraft reads every NBT type.
        return switch (type) {
            case 8 -> new class_2519(in.readUTF());
            case 9 -> class_2499.read(in);
            case 10 -> class_2487.read(in);
            default -> throw new IOException("Unknown NBT type " + type);
        };
    }
}
