/*
 * Carries a whole PC snapshot from server to client: the box count plus a flat list of display
 * entries. The codec writes totalBoxes, then the entry count, then each entry. Decode has to read
 * them in that same order, because the count says how many entries follow.
 */
package com.cobblemon.pctoitem

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * Sent server → client with all PC data.
 */
data class PCFullDataPayload(
    val totalBoxes: Int,
    val entries: List<PCDisplayEntry>
) : class_8710 {

    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        val ID: class_8710.class_9154<PCFullDataPayload> =
            class_8710.class_9154(class_2960.method_60655("pc-to-item", "pc_full_data"))

        val CODEC: class_9139<class_9129, PCFullDataPayload> =
            object : class_9139<class_9129, PCFullDataPayload> {

                override fun decode(buf: class_9129): PCFullDataPayload {
                    val totalBoxes = buf.method_10816()
                    // A count of zero reads no entries and yields an empty list; the count also
                    // sets the starting capacity of the ArrayList.
                    val count = buf.method_10816()
                    val entries = ArrayList<PCDisplayEntry>(count)
                    repeat(count) { entries.add(PCDisplayEntry.read(buf)) }
                    return PCFullDataPayload(totalBoxes, entries)
                }

                override fun encode(buf: class_9129, payload: PCFullDataPayload) {
                    buf.method_10804(payload.totalBoxes)
                    buf.method_10804(payload.entries.size)
                    payload.entries.forEach { it.write(buf) }
                }
            }
    }
}
