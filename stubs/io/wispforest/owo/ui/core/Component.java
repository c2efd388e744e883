package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.event.MouseDown;
import io.wispforest.owo.util.EventSource;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;

/**
 * Stand-in for owo-lib's Component: a node of the UI tree with an id, a tooltip and mouse-down
 * listeners. Sizes, margins and positions are the renderer's part: they are taken and not kept.
 */
public abstract class Component {
    private String id;
    private List<class_2561> tooltip = List.of();
    private final List<MouseDown> mouseDown = new ArrayList<>();

    public void id(String id) { this.id = id; }
    public String id() { return id; }
    public void sizing(Sizing horizontal, Sizing vertical) {}
    public void margins(Insets margins) {}
    public void tooltip(List<class_2561> tooltip) { this.tooltip = tooltip; }
    public List<class_2561> tooltip() { return tooltip; }
    public EventSource<MouseDown> mouseDown() { return mouseDown::add; }

    /** A click on this component: fires its mouse-down listeners; true when one took the click. */
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        boolean taken = false;
        for (MouseDown listener : mouseDown) taken |= listener.onMouseDown(mouseX, mouseY, button);
        return taken;
    }

    /**
     * Always 0 here; owo-lib gives the laid-out position and size.
     */
    public int x() { return 0; }
    public int y() { return 0; }
    public int width() { return 0; }
    public int height() { return 0; }
}
