package net.minecraft;

/** Stand-in for Minecraft's Items (class_1802). */
public final class class_1802 {
    public static final class_1792 field_8634 = new class_1792("minecraft:ender_pearl", "Ender Pearl");
}
