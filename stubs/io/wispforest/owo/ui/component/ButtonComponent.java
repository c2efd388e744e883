package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;
import java.util.function.Consumer;
import net.minecraft.class_2561;

/** Stand-in for owo-lib's ButtonComponent: its message, and what pressing it does. */
public class ButtonComponent extends Component {
    private final class_2561 message;
    private final Consumer<ButtonComponent> onPress;

    ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** getMessage */
    public class_2561 method_25369() { return message; }

    public void onPress() { onPress.accept(this); }
}
