package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import net.minecraft.class_2561;

/** Stand-in for owo-lib's LabelComponent: its text; colour and alignment are the renderer's part. */
public class LabelComponent extends Component {
    private class_2561 text;

    LabelComponent(class_2561 text) { this.text = text; }

    public void text(class_2561 text) { this.text = text; }
    public class_2561 text() { return text; }
    public void color(Color color) {}
    public void horizontalTextAlignment(HorizontalAlignment alignment) {}
}
