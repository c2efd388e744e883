package com.cobblemon.pctoitem

import net.minecraft.class_1263
import net.minecraft.class_1657
import net.minecraft.class_1735
import net.minecraft.class_1799

/**
 * A slot of the PC's display inventory. It takes no item in and gives none out.
 */
class PCSlot(inventory: class_1263, index: Int, x: Int, y: Int) : class_1735(inventory, index, x, y) {

    /**
     * Refuses every stack, whatever it holds.
     */
    override fun method_7680(stack: class_1799): Boolean = false

    override fun method_7674(player: class_1657): Boolean = false
}
