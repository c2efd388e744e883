package net.minecraft;

/** Stand-in for Minecraft's AnvilScreen (class_471); a mixin target only. */
public abstract class class_471 extends class_4894<class_1706> {
    private class_342 field_2821;

    public class_471(class_1706 handler, class_1661 inventory, class_2561 title) { super(handler, inventory, title, null); }
}
