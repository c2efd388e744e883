package io.wispforest.owo.ui.core;

import net.minecraft.class_332;

/** Stand-in for owo-lib's Surface: how a component's background is drawn. */
@FunctionalInterface
public interface Surface {
    void draw(class_332 context, Component component);

    static Surface flat(int color) {
        return (context, component) -> context.method_25294(component.x(), component.y(),
                component.x() + component.width(), component.y() + component.height(), color);
    }
}
