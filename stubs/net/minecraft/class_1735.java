package net.minecraft;

/** Stand-in for Minecraft's Slot (class_1735): a place in an inventory, and whether items may go in or out. */
public class class_1735 {
    public int field_7874;

    /**
     * Arguments are dropped; Minecraft's Slot keeps them.
     */
    public class_1735(class_1263 inventory, int index, int x, int y) {}

    /** canInsert */
    public boolean method_7680(class_1799 stack) { return true; }
    /** canTakeItems */
    public boolean method_7674(class_1657 player) { return true; }
}
