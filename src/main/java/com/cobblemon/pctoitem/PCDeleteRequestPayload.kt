/*
 * Carries a list of box and slot pairs as a custom payload, with ID naming it under the pc-to-item
 * namespace and CODEC moving it to and from a class_9129 buffer. encode writes a count and then
 * each pair with box before slot, and decode reads them back in that same order, so the two
 * methods must change together.
 */
package com.cobblemon.pctoitem

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * Sent from client to server to request deletion of one or more Pokémon.
 *
 * Each entry in [targets] is a pair of (boxIndex, slotIndex).
 */
data class PCDeleteRequestPayload(val targets: List<Pair<Int, Int>>) : class_8710 {

    companion object {
        val ID = class_8710.class_9154<PCDeleteRequestPayload>(
            class_2960.method_60655("pc-to-item", "pc_delete_request")
        )

        val CODEC = object : class_9139<class_9129, PCDeleteRequestPayload> {
            override fun encode(buf: class_9129, payload: PCDeleteRequestPayload) {
                buf.method_10804(payload.targets.size)
                for ((box, slot) in payload.targets) {
                    buf.method_10804(box)
                    buf.method_10804(slot)
                }
            }

            override fun decode(buf: class_9129): PCDeleteRequestPayload {
                val count = buf.method_10816()
                // The initial capacity is capped at half the remaining readable bytes, so a large
                // declared count cannot preallocate a huge list; the loop still runs count times.
                val targets = ArrayList<Pair<Int, Int>>(minOf(count, buf.readableBytes() / 2))
                repeat(count) {
                    val box = buf.method_10816()
                    val slot = buf.method_10816()
                    targets.add(box to slot)
                }
                return PCDeleteRequestPayload(targets)
            }
        }
    }

    override fun method_56479(): class_8710.class_9154<out class_8710> = ID
}
