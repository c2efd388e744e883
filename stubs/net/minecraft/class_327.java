package net.minecraft;

/** Stand-in for Minecraft's TextRenderer (class_327); drawing only. */
public class class_327 {}
