package com.mojang.blaze3d.systems;

/** Stand-in for Blaze3D's RenderSystem; drawing only, so it does nothing. */
public final class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
