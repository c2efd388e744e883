package net.minecraft;

/** Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries that item encoding is handed. */
public class class_5455 implements class_7225.class_7874 {}
