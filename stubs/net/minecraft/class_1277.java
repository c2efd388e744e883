package net.minecraft;

/** Stand-in for Minecraft's SimpleInventory (class_1277): the PC's display inventory, which holds nothing here. */
public class class_1277 implements class_1263 {
    /**
     * Size is ignored, unlike Minecraft, which makes that many slots.
     */
    public class_1277(int size) {}
}
