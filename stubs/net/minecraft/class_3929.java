package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's HandledScreens (class_3929): the screen provider (class_3930) for each menu type. */
public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    /** register */
    public static <T extends class_1703, U extends class_437> void method_17542(class_3917<? extends T> type, class_3930<T, U> provider) {
        // A second provider for a type silently replaces the first; Minecraft throws on a
        // duplicate.
        PROVIDERS.put(type, provider);
    }

    /** Host's part: shows the screen that the menu's type has, for a menu that the server opened. */
    @SuppressWarnings("unchecked")
    static void open(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(type);
        if (provider != null) class_310.method_1551().method_1507(provider.create(handler, inventory, title));
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
