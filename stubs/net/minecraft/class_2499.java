package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's NbtList (class_2499): elements of one type. */
public record class_2499(List<class_2520> elements) implements class_2520 {
    public byte method_10711() { return 9; }

    public void method_10713(DataOutput out) throws IOException {
        // No check that the elements share one type, which Minecraft's NbtList enforces on adding.
        out.writeByte(elements.isEmpty() ? 0 : elements.getFirst().method_10711());
        out.writeInt(elements.size());
        for (class_2520 element : elements) element.method_10713(out);
    }

    static class_2499 read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        List<class_2520> elements = new ArrayList<>();
        for (int i = 0; i < size; i++) elements.add(class_2520.read(type, in));
        return new class_2499(elements);
    }
}
