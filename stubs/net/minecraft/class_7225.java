package net.minecraft;

/** Stand-in for Minecraft's RegistryWrapper (class_7225), for its WrapperLookup (class_7874). */
public interface class_7225 {
    interface class_7874 {}
}
