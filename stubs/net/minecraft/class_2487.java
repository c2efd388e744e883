package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's NbtCompound (class_2487): named NBT elements. */
public final class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** putString */
    public void method_10582(String key, String value) { entries.put(key, new class_2519(value)); }
    /** getString: "" when the key holds no string. */
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 string ? string.value() : ""; }
    /** put */
    public void method_10566(String key, class_2520 element) { entries.put(key, element); }
    /** get */
    public class_2520 method_10580(String key) { return entries.get(key); }

    /** copy */
    public class_2487 method_10553() {
        // A shallow copy that shares the child elements, unlike Minecraft's, which copies each
        // element.
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }

    public byte method_10711() { return 10; }

    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            out.writeByte(entry.getValue().method_10711());
            out.writeUTF(entry.getKey());
            entry.getValue().method_10713(out);
        }
        out.writeByte(0);
    }

    static class_2487 read(DataInput in) throws IOException {
        class_2487 nbt = new class_2487();
        // No size or depth limit on reading here, unlike Minecraft, which tracks both.
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            nbt.entries.put(key, class_2520.read(type, in));
        }
        return nbt;
    }
}
