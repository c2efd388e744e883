/*
 * Draws nothing, unlike Minecraft; text drawing returns the start x, not the end x.
 */
package net.minecraft;

/** Stand-in for Minecraft's DrawContext (class_332); drawing only, so it draws nothing. */
public class class_332 {
    public void method_51422(float red, float green, float blue, float alpha) {}
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {}
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {}
    public void method_25294(int x1, int y1, int x2, int y2, int color) {}
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) { return x; }
}
