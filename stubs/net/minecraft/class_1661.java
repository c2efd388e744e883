package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory (class_1661): the 36 main slots, hotbar first. */
public class class_1661 implements class_1263 {
    private final class_1799[] main = new class_1799[36];

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    /** getEmptySlot: the first empty main slot, or -1 when all 36 are full. */
    public int method_7376() {
        for (int slot = 0; slot < main.length; slot++) if (main[slot].method_7960()) return slot;
        return -1;
    }

    /** insertStack: puts the stack into the first empty main slot; false when there is none. */
    public boolean method_7394(class_1799 stack) {
        // No merging into like stacks, unlike Minecraft, which fills those first.
        int slot = method_7376();
        if (slot < 0) return false;
        main[slot] = stack;
        return true;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return main[slot];
    }
}
