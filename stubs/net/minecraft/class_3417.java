package net.minecraft;

/** Stand-in for Minecraft's SoundEvents (class_3417): the sounds that the mod plays. */
public final class class_3417 {
    public static final class_3414 field_14709 = new class_3414("entity.player.levelup");
    public static final class_3414 field_15008 = new class_3414("entity.villager.no");
    public static final class_3414 field_14911 = new class_3414("field_14911");
}
