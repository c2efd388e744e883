package net.minecraft;

/** Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908): what a menu is titled and made from. */
public interface class_3908 {
    /** getDisplayName */
    class_2561 method_5476();

    class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);
}
