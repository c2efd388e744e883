/*
 * Turns an anvil-style screen into a search panel when its title begins with a fixed tag. The
 * setup hook runs after the target's own setup, reads the title once and caches the match in a
 * flag. The two drawing hooks read only that flag, so they replace the background and labels just
 * for tagged screens and leave every other screen untouched.
 */
package com.cobblemon.pctoitem.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1706;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_471;
import net.minecraft.class_4894;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Transforms the anvil GUI into a PC search bar by repositioning the name field
 * and drawing a custom background with a search label.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_471.class)
public abstract class PCSearchAnvilMixin extends class_4894<class_1706> {

    @Shadow
    private class_342 field_2821;

    @Unique
    private static final class_2960 PC_SEARCH_TEXTURE =
            class_2960.method_60655("pc-to-item", "textures/gui/pc_search.png");

    /**
     * Compared with startsWith, so text may follow the tag; the slot mixin keeps an identical copy
     * that must stay in sync with this one.
     */
    @Unique
    private static final String PC_SEARCH_TAG = "\u00a7k\u00a7rPC_SEARCH";

    /**
     * Starts false, so both drawing hooks fall through to normal rendering until setup has matched
     * the tag.
     */
    @Unique
    private boolean pctoitem$isSearchGui = false;

    /**
     * Exists only so the class compiles against its superclass; Mixin does not merge this
     * constructor into the target.
     */
    protected PCSearchAnvilMixin() {
        super(null, null, null, null);
    }

    @Inject(method = "method_25445", at = @At("TAIL"))
    private void pctoitem$afterSetup(CallbackInfo ci) {
        String title = this.method_25440().getString();
        this.pctoitem$isSearchGui = title.startsWith(PC_SEARCH_TAG);

        if (this.pctoitem$isSearchGui && this.field_2821 != null) {
            // Top-left corner of the centered panel, e.g. an area 400 wide with a panel 176 wide
            // gives x = (400 - 176) / 2 = 112; the name field is then placed at fixed offsets from
            // this corner.
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;
            this.field_2821.method_46421(x + 30);
            this.field_2821.method_46419(y + 29);
            this.field_2821.method_25358(116);
            this.field_2821.method_47404(class_2561.method_43470("Pokemon name...").method_27692(class_124.field_1063));
        }
    }

    @Inject(method = "method_2389", at = @At("HEAD"), cancellable = true)
    private void pctoitem$drawBackground(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        if (this.pctoitem$isSearchGui) {
            // Cancelling at HEAD skips the whole normal background, so only the custom texture,
            // drawn from its origin at the panel's size, appears.
            ci.cancel();
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;
            guiGraphics.method_25302(PC_SEARCH_TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
        }
    }

    @Inject(method = "method_2388", at = @At("HEAD"), cancellable = true)
    private void pctoitem$drawForeground(class_332 guiGraphics, int mouseX, int mouseY, CallbackInfo ci) {
        if (this.pctoitem$isSearchGui) {
            ci.cancel();
            // The call was cancelled first, so these two labels are the only foreground text
            // drawn.
            guiGraphics.method_51439(this.field_22793, class_2561.method_43470("PC Search"), 8, 6, 0x6482BE, false);
            guiGraphics.method_51439(this.field_22793, this.field_29347, 8, this.field_25270, 0x404040, false);
        }
    }
}
