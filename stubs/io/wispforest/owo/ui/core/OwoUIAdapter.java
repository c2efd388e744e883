package io.wispforest.owo.ui.core;

import java.util.function.BiFunction;
import net.minecraft.class_437;

/** Stand-in for owo-lib's OwoUIAdapter: a screen's component tree, mounted among the screen's children. */
public final class OwoUIAdapter<R extends Component> {
    public final R rootComponent;
    private final class_437 screen;

    private OwoUIAdapter(class_437 screen, R rootComponent) {
        this.screen = screen;
        this.rootComponent = rootComponent;
    }

    public static <R extends Component> OwoUIAdapter<R> create(class_437 screen, BiFunction<Sizing, Sizing, R> rootComponentMaker) {
        return new OwoUIAdapter<>(screen, rootComponentMaker.apply(Sizing.fill(100), Sizing.fill(100)));
    }

    public void inflateAndMount() { screen.method_37063(this); }

    /**
     * An empty body in this stub; owo-lib's dispose does the adapter's cleanup, such as releasing
     * its cursors.
     */
    public void dispose() {}
}
