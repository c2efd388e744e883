package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Minecraft's ItemStack (class_1799): an item with its data components. It is
 * encoded to NBT as {id, components: {component id: value}} and read back the same.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
    }

    /**
     * Empty only without an item; Minecraft also counts air and a count of zero or less.
     */
    public boolean method_7960() { return item == null; }

    /** getName: the custom name if set, else the item's name. */
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : class_2561.method_43470(item.name);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); }

    /** encode */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 encoded = new class_2487();
        components.forEach((type, value) -> encoded.method_10566(type.id, type.encode(value)));
        class_2487 nbt = new class_2487();
        // No count is written; Minecraft's encoding stores it too.
        nbt.method_10582("id", item.id);
        nbt.method_10566("components", encoded);
        return nbt;
    }

    /** fromNbt: empty when the NBT names no known item. */
    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 compound) || class_1792.byId(compound.method_10558("id")) == null) return Optional.empty();
        class_1799 stack = new class_1799(class_1792.byId(compound.method_10558("id")));
        if (compound.method_10580("components") instanceof class_2487 encoded) {
            for (class_9331<?> type : class_9334.ALL) {
                class_2520 value = encoded.method_10580(type.id);
                if (value != null) stack.components.put(type, type.decoder.apply(value));
            }
        }
        return Optional.of(stack);
    }
}
