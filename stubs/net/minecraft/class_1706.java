package net.minecraft;

/** Stand-in for Minecraft's AnvilScreenHandler (class_1706); a mixin target only. */
public abstract class class_1706 extends class_1703 {
    protected class_1706(int syncId) { super(null, syncId); }
}
