package net.minecraft;

/** Stand-in for Minecraft's SoundEvent (class_3414): a sound's name. */
public record class_3414(String name) {}
