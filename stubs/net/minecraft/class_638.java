package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (class_638): the client's world. */
public class class_638 extends class_1937 {}
