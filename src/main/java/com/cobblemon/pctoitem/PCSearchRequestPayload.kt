/*
 * Wraps one search term as a payload with the id pc-to-item:pc_search_request. CODEC decodes by
 * reading one string from the buffer into a new payload, and encodes by writing the term, so both
 * directions handle exactly that one field in the same order.
 */
package com.cobblemon.pctoitem

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * Sent client → server with a search term the player submitted.
 */
data class PCSearchRequestPayload(val searchTerm: String) : class_8710 {

    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        val ID: class_8710.class_9154<PCSearchRequestPayload> =
            class_8710.class_9154(class_2960.method_60655("pc-to-item", "pc_search_request"))

        /**
         * Decode and encode must stay symmetric: any field added on one side must be added on the
         * other.
         */
        val CODEC: class_9139<class_9129, PCSearchRequestPayload> =
            object : class_9139<class_9129, PCSearchRequestPayload> {

                override fun decode(buf: class_9129): PCSearchRequestPayload =
                    PCSearchRequestPayload(buf.method_19772())

                override fun encode(buf: class_9129, payload: PCSearchRequestPayload) {
                    buf.method_10814(payload.searchTerm)
                }
            }
    }
}
