package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registry (class_2378): entries by id. */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();

    /** register */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // A repeated id overwrites; Minecraft's registry throws.
        registry.entries.put(id, entry);
        return entry;
    }
}
