/*
 * Names and lore keep only plain strings here, losing the style that Minecraft's text codecs keep.
 */
package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's DataComponentTypes (class_9334): custom data, custom name and lore. */
public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data",
            class_9279::method_57461, nbt -> class_9279.method_57456((class_2487) nbt));
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name",
            text -> new class_2519(text.getString()), nbt -> class_2561.method_43470(((class_2519) nbt).value()));
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore",
            lore -> new class_2499(lore.lines().stream().<class_2520>map(line -> new class_2519(line.getString())).toList()),
            nbt -> new class_9290(((class_2499) nbt).elements().stream()
                    .<class_2561>map(line -> class_2561.method_43470(((class_2519) line).value())).toList()));
    static final List<class_9331<?>> ALL = List.of(field_49628, field_49631, field_49632);
}
