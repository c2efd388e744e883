package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for owo-lib's FlowLayout: a component that holds children in order. Gaps, padding, surfaces and alignment are the renderer's part. */
public class FlowLayout extends Component {
    private final List<Component> children = new ArrayList<>();

    public void child(Component child) { children.add(child); }
    public List<Component> children() { return children; }
    public void clearChildren() { children.clear(); }

    /** The first component below this one, at any depth, with the id; null when there is none. */
    public <T extends Component> T childById(Class<T> expectedClass, String id) {
        for (Component child : children) {
            if (id.equals(child.id())) return expectedClass.cast(child);
            T found = child instanceof FlowLayout layout ? layout.childById(expectedClass, id) : null;
            if (found != null) return found;
        }
        return null;
    }

    public void gap(int gap) {}
    public void padding(Insets padding) {}
    public void surface(Surface surface) {}
    public void horizontalAlignment(HorizontalAlignment alignment) {}
    public void verticalAlignment(VerticalAlignment alignment) {}
}
