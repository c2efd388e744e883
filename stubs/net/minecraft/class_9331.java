package net.minecraft;

import java.util.function.Function;

/** Stand-in for Minecraft's ComponentType (class_9331): a data component's id, and how its value is kept in NBT. */
public final class class_9331<T> {
    final String id;
    private final Function<T, class_2520> encoder;
    final Function<class_2520, T> decoder;

    class_9331(String id, Function<T, class_2520> encoder, Function<class_2520, T> decoder) {
        this.id = id;
        this.encoder = encoder;
        this.decoder = decoder;
    }

    @SuppressWarnings("unchecked")
    class_2520 encode(Object value) { return encoder.apply((T) value); }
}
