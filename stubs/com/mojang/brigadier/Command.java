package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier's Command: what a command does. */
public interface Command<S> {
    /**
     * Brigadier's run also declares CommandSyntaxException; this one declares none.
     */
    int run(CommandContext<S> context);
}
