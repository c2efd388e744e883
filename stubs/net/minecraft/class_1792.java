package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Item (class_1792): an id and a name. Items are looked up by id when a stack is read from NBT. */
public class class_1792 implements class_1935 {
    private static final Map<String, class_1792> BY_ID = new HashMap<>();
    final String id;
    final String name;

    public class_1792(String id, String name) {
        this.id = id;
        this.name = name;
        BY_ID.put(id, this);
    }

    public class_1792 method_8389() { return this; }

    static class_1792 byId(String id) { return BY_ID.get(id); }
}
