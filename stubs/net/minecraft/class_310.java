package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient (class_310): the one client, its screen, world and options. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 field_1755;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    /** The player this client plays as; on the stand-in host, the server's own player object. */
    public class_3222 field_1724;

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }

    /** setScreen: removes the old screen, then sets up and initialises the new one. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        // Fixed 640 by 360; Minecraft uses the scaled window size.
        if (screen != null) screen.method_25423(this, 640, 360);
    }
}
