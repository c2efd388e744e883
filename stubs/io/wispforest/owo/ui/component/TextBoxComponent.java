package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.util.EventSource;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for owo-lib's TextBoxComponent: setting its text, as typing does, tells the onChanged listeners. */
public class TextBoxComponent extends Component {
    private final List<OnChanged> onChanged = new ArrayList<>();

    public EventSource<OnChanged> onChanged() { return onChanged::add; }

    public void text(String text) { onChanged.forEach(listener -> listener.onChanged(text)); }

    public interface OnChanged {
        void onChanged(String value);
    }
}
