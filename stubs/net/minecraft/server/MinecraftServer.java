package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;

/**
 * Stand-in for Minecraft's server, as the mod's host: it boots the mod, runs the commands a player
 * types, and carries packets between its players and the one client. Packets and tasks wait in
 * queues until the next tick, which hands over, in the order they were sent, first what the client
 * sent, then the tasks given to execute, then what the server sent.
 */
public class MinecraftServer {
    public final class_1937 world = new class_1937();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> toServer = new ArrayDeque<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Queue<Runnable> toClient = new ArrayDeque<>();

    /** Boots the mods on the classpath through their entrypoints, then hands them the command dispatcher. Once a JVM. */
    public static MinecraftServer start() throws IOException, ReflectiveOperationException {
        FabricLoaderImpl.launch();
        MinecraftServer server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(server.dispatcher, null, null));
        return server;
    }

    /** A player joins, and the client plays as that player. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(this, name);
        class_310.method_1551().field_1724 = player;
        class_310.method_1551().field_1687 = new class_638();
        return player;
    }

    /** Runs a command line that the player typed, such as "/pctoitem". */
    public int runCommand(class_3222 player, String line) {
        return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, new class_2168(player));
    }

    /**
     * Always waits for the next tick; Minecraft runs the task at once when already on the server
     * thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void sendToServer(Runnable packet) { toServer.add(packet); }
    public void sendToClient(Runnable packet) { toClient.add(packet); }

    public void tick() {
        for (Queue<Runnable> queue : List.of(toServer, tasks, toClient)) {
            for (Runnable next = queue.poll(); next != null; next = queue.poll()) next.run();
        }
    }
}
