/*
 * Skips drawing the first two slots of any container screen whose title starts with the search
 * tag. The title is re-read on every slot draw rather than cached in a flag.
 */
package com.cobblemon.pctoitem.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides the anvil input item rendering when the PC search bar is active.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class PCSearchSlotMixin {

    @Unique
    private static final String PC_SEARCH_TAG = "\u00a7k\u00a7rPC_SEARCH";

    @Inject(method = "method_2385", at = @At("HEAD"), cancellable = true)
    private void pctoitem$hideSearchSlots(class_332 guiGraphics, class_1735 slot, CallbackInfo ci) {
        // Cast through Object because the mixin class does not extend the target, so a direct cast
        // would not compile.
        class_465<?> self = (class_465<?>) (Object) this;
        String title = self.method_25440().getString();
        if (title.startsWith(PC_SEARCH_TAG)) {
            // Hide slots 0 and 1 (the two input items)
            if (slot.field_7874 == 0 || slot.field_7874 == 1) {
                ci.cancel();
            }
        }
    }
}
