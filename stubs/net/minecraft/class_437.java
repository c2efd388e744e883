package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen (class_437): a title, the client and size it is shown with, and its children. Drawing and input are plain. */
public abstract class class_437 {
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected final class_327 field_22793 = new class_327();
    private final class_2561 title;
    private final List<Object> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.title = title; }

    /** init(client, width, height): clears the children, then runs init(). */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {}
    /** close */
    public void method_25419() { field_22787.method_1507(null); }
    /** removed */
    public void method_25432() {}
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
    /**
     * Escape never closes the screen here, unlike Minecraft's keyPressed.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    /** getTitle */
    public class_2561 method_25440() { return title; }
    /** addDrawableChild */
    public <T> T method_37063(T child) {
        children.add(child);
        return child;
    }
    /** children */
    public List<Object> method_25396() { return children; }
}
