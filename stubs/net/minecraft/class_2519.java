package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NbtString (class_2519). */
public record class_2519(String value) implements class_2520 {
    public byte method_10711() { return 8; }
    public void method_10713(DataOutput out) throws IOException { out.writeUTF(value); }
}
