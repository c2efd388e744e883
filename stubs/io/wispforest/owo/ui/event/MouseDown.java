package io.wispforest.owo.ui.event;

/** Stand-in for owo-lib's MouseDown event: true when the listener took the click. */
@FunctionalInterface
public interface MouseDown {
    boolean onMouseDown(double mouseX, double mouseY, int button);
}
