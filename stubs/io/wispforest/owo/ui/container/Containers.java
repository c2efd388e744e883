package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Sizing;

/** Stand-in for owo-lib's Containers; the direction of a flow is the renderer's part. */
public final class Containers {
    public static FlowLayout verticalFlow(Sizing horizontal, Sizing vertical) { return new FlowLayout(); }
    public static FlowLayout horizontalFlow(Sizing horizontal, Sizing vertical) { return new FlowLayout(); }
}
