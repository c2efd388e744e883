package com.cobblemon.pctoitem

import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

/**
 * Screen-opening data for the PC screen handler. It carries only a
 * placeholder value so the screen can be opened with a packet codec.
 */
data class PCScreenData(val dummy: Int = 0) {
    companion object {
        /**
         * The dummy field exists only so the codec has one value to encode and decode; its value
         * is never read.
         */
        val CODEC: class_9139<class_9129, PCScreenData> = class_9139.method_56434(
            class_9135.field_49675,
            PCScreenData::dummy,
            ::PCScreenData
        )
    }
}
