/*
 * Client-only Runnable whose run method does nothing when invoked.
 */
package com.cobblemon.pctoitem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PCToItemOwoPlugin implements Runnable {

    @Override
    public void run() {
        // No-op
    }
}
