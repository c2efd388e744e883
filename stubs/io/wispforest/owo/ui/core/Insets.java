package io.wispforest.owo.ui.core;

/** Stand-in for owo-lib's Insets: padding and margins, which are the renderer's part. */
public record Insets(int top, int bottom, int left, int right) {
    public static Insets of(int inset) { return new Insets(inset, inset, inset, inset); }
    public static Insets of(int top, int bottom, int left, int right) { return new Insets(top, bottom, left, right); }
    public static Insets top(int top) { return new Insets(top, 0, 0, 0); }
    public static Insets bottom(int bottom) { return new Insets(0, bottom, 0, 0); }
    public static Insets vertical(int inset) { return new Insets(inset, inset, 0, 0); }
    public static Insets horizontal(int inset) { return new Insets(0, 0, inset, inset); }
}
