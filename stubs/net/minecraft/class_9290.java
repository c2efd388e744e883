package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's LoreComponent (class_9290): an item's lore lines. */
public record class_9290(List<class_2561> lines) {}
