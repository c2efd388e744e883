package net.minecraft;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** Stand-in for Minecraft's PacketByteBuf (class_2540): a netty buffer with varints, strings, booleans and NBT. */
public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    /** writeVarInt: seven bits a byte, low bits first; the high bit says that more follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeString: the UTF-8 length as a varint, then the bytes. */
    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readString */
    public String method_19772() {
        // No length limit here; Minecraft rejects strings over 32767 characters.
        int length = method_10816();
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        return string;
    }

    /** writeBoolean */
    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    /** writeNbt: the element's type, then its payload; a null element is type 0 alone. */
    public class_2540 method_10794(class_2520 nbt) {
        try {
            ByteBufOutputStream out = new ByteBufOutputStream(this);
            out.writeByte(nbt == null ? 0 : nbt.method_10711());
            if (nbt != null) nbt.method_10713(out);
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** readNbt */
    public class_2487 method_10798() {
        try {
            ByteBufInputStream in = new ByteBufInputStream(this);
            byte type = in.readByte();
            // No size limit; Minecraft caps the NBT it reads from packets.
            return type == 0 ? null : (class_2487) class_2520.read(type, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
