package net.minecraft;

/** Stand-in for Minecraft's TextFieldWidget (class_342); placing and drawing are plain. */
public class class_342 {
    /**
     * These ignore their arguments; Minecraft stores them.
     */
    public void method_46421(int x) {}
    public void method_46419(int y) {}
    public void method_25358(int width) {}
    public void method_47404(class_2561 placeholder) {}
}
