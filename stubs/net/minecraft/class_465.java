/*
 * Keeps neither menu nor inventory, unlike Minecraft; its point-in-bounds check is always false
 * and never tests coordinates.
 */
package net.minecraft;

/** Stand-in for Minecraft's HandledScreen (class_465): a screen for a menu. Drawing and slot input are plain. */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected final class_2561 field_29347 = class_2561.method_43470("Inventory");
    protected int field_25270 = 72;

    public class_465(T handler, class_1661 inventory, class_2561 title) { super(title); }

    protected void method_37432() {}
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);
    protected void method_2388(class_332 context, int mouseX, int mouseY) {}
    protected void method_2380(class_332 context, int x, int y) {}
    protected void method_2385(class_332 context, class_1735 slot) {}
    protected boolean method_2378(int x, int y, int width, int height, double pointX, double pointY) { return false; }
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {}
}
