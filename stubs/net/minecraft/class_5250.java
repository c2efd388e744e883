package net.minecraft;

/** Stand-in for Minecraft's MutableText (class_5250): a literal string; its style is the renderer's part. */
public final class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) { this.text = text; }

    public String getString() { return text; }

    /** formatted: the colour is the renderer's part, so the text stays as it is. */
    public class_5250 method_27692(class_124 formatting) { return this; }
}
