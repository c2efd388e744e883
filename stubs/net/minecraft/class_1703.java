package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ScreenHandler (class_1703): a menu's type and slots. */
public abstract class class_1703 {
    final class_3917<?> type;
    private final List<class_1735> slots = new ArrayList<>();

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
    }

    /** addSlot: gives the slot its id, its index among the menu's slots. */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = slots.size();
        slots.add(slot);
        return slot;
    }

    /**
     * Slot clicks do nothing here; Minecraft moves the items.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {}
    public abstract class_1799 method_7601(class_1657 player, int slot);
    public void method_7595(class_1657 player) {}
    public abstract boolean method_7597(class_1657 player);
}
