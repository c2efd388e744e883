package io.wispforest.owo.ui.core;

/** Stand-in for owo-lib's Sizing: how a component is sized, which is the renderer's part. */
public record Sizing(String method, int value) {
    public static Sizing fill(int percent) { return new Sizing("fill", percent); }
    public static Sizing fixed(int value) { return new Sizing("fixed", value); }
    public static Sizing content() { return new Sizing("content", 0); }
}
