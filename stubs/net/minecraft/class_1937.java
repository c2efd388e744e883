package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's World (class_1937): its registries, and a record of the sounds played in it. */
public class class_1937 {
    /** The sounds played, as "name at x y z", oldest first. */
    public final List<String> sounds = new ArrayList<>();
    private final class_5455 registries = new class_5455();

    /** getRegistryManager */
    public class_5455 method_30349() { return registries; }

    /** playSound */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Ignores except, volume and pitch; Minecraft uses them.
        sounds.add(sound.name() + " at " + x + " " + y + " " + z);
    }
}
