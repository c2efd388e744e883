package net.minecraft;

/** Stand-in for Minecraft's SlotActionType (class_1713). */
public enum class_1713 {}
