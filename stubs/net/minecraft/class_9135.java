package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's PacketCodecs (class_9135). */
public final class class_9135 {
    /** INTEGER: four bytes, big-endian. */
    public static final class_9139<ByteBuf, Integer> field_49675 = new class_9139<>() {
        public Integer decode(ByteBuf buf) { return buf.readInt(); }
        public void encode(ByteBuf buf, Integer value) { buf.writeInt(value); }
    };
}
