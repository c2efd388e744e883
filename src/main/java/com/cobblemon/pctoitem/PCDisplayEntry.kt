/*
 * Holds the details of one PC slot's Pokémon for display and moves them through a class_9129
 * buffer. write emits every field in a fixed order, and read consumes them in exactly that order,
 * so adding, removing or reordering a field means changing both methods together. Lists go as a
 * count followed by their strings, and the optional NBT goes behind a boolean flag.
 */
package com.cobblemon.pctoitem

import net.minecraft.class_2520
import net.minecraft.class_9129

/**
 * Data transfer object for a single PC Pokémon slot.
 */
data class PCDisplayEntry(
    val boxIndex: Int,
    val slotIndex: Int,
    val speciesName: String,
    val level: Int,
    val shiny: Boolean,
    val gender: String,
    val natureName: String,
    val abilityName: String,
    val ballName: String,
    val heldItemName: String,
    val ivHP: Int,
    val ivAtk: Int,
    val ivDef: Int,
    val ivSpA: Int,
    val ivSpD: Int,
    val ivSpe: Int,
    val evHP: Int,
    val evAtk: Int,
    val evDef: Int,
    val evSpA: Int,
    val evSpD: Int,
    val evSpe: Int,
    val moves: List<String>,
    /** e.g. `pikachu` */
    val speciesId: String,
    /** Aspect strings of the Pokémon. */
    val aspects: List<String>,
    /** Serialized NBT of the display item, if any */
    val displayItemNbt: class_2520?
) {
    /**
     * This order is the wire format: box, slot, species name, level, shiny, gender through held
     * item, six IVs, six EVs, moves, species id, aspects, then the flagged NBT.
     */
    fun write(buf: class_9129) {
        buf.method_10804(boxIndex)
        buf.method_10804(slotIndex)
        buf.method_10814(speciesName)
        buf.method_10804(level)
        buf.method_52964(shiny)
        buf.method_10814(gender)
        buf.method_10814(natureName)
        buf.method_10814(abilityName)
        buf.method_10814(ballName)
        buf.method_10814(heldItemName)
        buf.method_10804(ivHP); buf.method_10804(ivAtk); buf.method_10804(ivDef)
        buf.method_10804(ivSpA); buf.method_10804(ivSpD); buf.method_10804(ivSpe)
        buf.method_10804(evHP); buf.method_10804(evAtk); buf.method_10804(evDef)
        buf.method_10804(evSpA); buf.method_10804(evSpD); buf.method_10804(evSpe)
        // The count goes before the strings so read knows how many to take; an empty list writes
        // only 0.
        buf.method_10804(moves.size)
        moves.forEach(buf::method_10814)
        buf.method_10814(speciesId)
        buf.method_10804(aspects.size)
        aspects.forEach(buf::method_10814)
        // A true flag is followed by the NBT and a false flag by nothing, so a null value comes
        // back as null.
        if (displayItemNbt != null) {
            buf.method_52964(true)
            buf.method_10794(displayItemNbt)
        } else {
            buf.method_52964(false)
        }
    }

    companion object {
        /**
         * Mirrors write step for step; reading any field out of order shifts every value after it.
         */
        fun read(buf: class_9129): PCDisplayEntry {
            val boxIndex = buf.method_10816()
            val slotIndex = buf.method_10816()
            val speciesName = buf.method_19772()
            val level = buf.method_10816()
            val shiny = buf.readBoolean()
            val gender = buf.method_19772()
            val natureName = buf.method_19772()
            val abilityName = buf.method_19772()
            val ballName = buf.method_19772()
            val heldItemName = buf.method_19772()
            val ivHP = buf.method_10816(); val ivAtk = buf.method_10816(); val ivDef = buf.method_10816()
            val ivSpA = buf.method_10816(); val ivSpD = buf.method_10816(); val ivSpe = buf.method_10816()
            val evHP = buf.method_10816(); val evAtk = buf.method_10816(); val evDef = buf.method_10816()
            val evSpA = buf.method_10816(); val evSpD = buf.method_10816(); val evSpe = buf.method_10816()
            val moveCount = buf.method_10816()
            // Capacity is capped by the remaining bytes: moveCount 4 with 200 bytes left gives
            // capacity 4, while 1000000 with 200 left gives 200. The loop still reads moveCount
            // strings.
            val moves = ArrayList<String>(minOf(moveCount, buf.readableBytes())).also { repeat(moveCount) { _ -> it.add(buf.method_19772()) } }
            val speciesId = buf.method_19772()
            val aspectCount = buf.method_10816()
            val aspects = ArrayList<String>(minOf(aspectCount, buf.readableBytes())).also { repeat(aspectCount) { _ -> it.add(buf.method_19772()) } }
            val hasNbt = buf.readBoolean()
            // NBT is read only when the flag is true, matching the null branch in write.
            val nbt = if (hasNbt) buf.method_10798() else null
            return PCDisplayEntry(
                boxIndex, slotIndex, speciesName, level, shiny, gender,
                natureName, abilityName, ballName, heldItemName,
                ivHP, ivAtk, ivDef, ivSpA, ivSpD, ivSpe,
                evHP, evAtk, evDef, evSpA, evSpD, evSpe,
                moves, speciesId, aspects, nbt
            )
        }
    }
}
