package net.minecraft;

/** Stand-in for Minecraft's ScreenHandlerType (class_3917): the type a menu is made with. */
public class class_3917<T extends class_1703> {}
