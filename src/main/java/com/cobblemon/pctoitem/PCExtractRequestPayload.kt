/*
 * Carries a client's request to extract the Pokémon at one box and slot of its PC under a fixed
 * channel ID. Its codec writes boxIndex and then slotIndex, and reads them back in that same
 * order.
 */
package com.cobblemon.pctoitem

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * Sent client → server to request extraction of a Pokémon from the PC.
 * boxIndex and slotIndex identify which Pokémon to extract.
 */
data class PCExtractRequestPayload(val boxIndex: Int, val slotIndex: Int) : class_8710 {

    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        val ID: class_8710.class_9154<PCExtractRequestPayload> =
            class_8710.class_9154(class_2960.method_60655("pc-to-item", "pc_extract_request"))

        val CODEC: class_9139<class_9129, PCExtractRequestPayload> =
            object : class_9139<class_9129, PCExtractRequestPayload> {

                override fun decode(buf: class_9129): PCExtractRequestPayload {
                    // Kotlin evaluates arguments left to right, so the first value read becomes
                    // boxIndex, which matches the order in encode.
                    return PCExtractRequestPayload(buf.method_10816(), buf.method_10816())
                }

                override fun encode(buf: class_9129, payload: PCExtractRequestPayload) {
                    buf.method_10804(payload.boxIndex)
                    buf.method_10804(payload.slotIndex)
                }
            }
    }
}
