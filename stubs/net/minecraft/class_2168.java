package net.minecraft;

/** Stand-in for Minecraft's ServerCommandSource (class_2168): the player who runs a command. */
public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }

    /** getPlayerOrThrow */
    public class_3222 method_9207() { return player; }
}
