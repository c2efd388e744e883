package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's PlayerEntity (class_1657): a name, an inventory, the open menu, and the chat it was sent. */
public class class_1657 {
    public class_1703 field_7512;
    /** What the player was told in chat, oldest first. */
    public final List<class_2561> chat = new ArrayList<>();
    private final class_2561 name;
    private final class_1937 world;
    private final class_1661 inventory = new class_1661();

    public class_1657(String name, class_1937 world) {
        this.name = class_2561.method_43470(name);
        this.world = world;
    }

    public class_1661 method_31548() { return inventory; }
    public void method_7353(class_2561 message, boolean overlay) { chat.add(message); }
    public class_2561 method_5477() { return name; }
    public class_1937 method_37908() { return world; }
    /**
     * Position is fixed at 0, 64, 0; Minecraft gives the entity's own.
     */
    public double method_23317() { return 0; }
    public double method_23318() { return 64; }
    public double method_23321() { return 0; }
    public class_5455 method_56673() { return world.method_30349(); }
}
