package net.minecraft;

/** Stand-in for Minecraft's Inventory (class_1263): what a slot belongs to. */
public interface class_1263 {}
