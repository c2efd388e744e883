package net.minecraft;

/** Stand-in for Minecraft's ForgingScreen (class_4894); a mixin target only. */
public abstract class class_4894<T extends class_1703> extends class_465<T> {
    /**
     * Ignores the texture; Minecraft keeps it.
     */
    public class_4894(T handler, class_1661 inventory, class_2561 title, class_2960 texture) { super(handler, inventory, title); }
}
