package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * Stand-in for Fabric Loader's launch: reads every fabric.mod.json on the classpath and runs the
 * "main" entrypoints of all mods, then their "client" ones. An entrypoint of the "kotlin" adapter
 * that names an object runs its INSTANCE; any other is made with its no-argument constructor.
 * Mixins are not applied.
 */
public final class FabricLoaderImpl {
    public static void launch() throws IOException, ReflectiveOperationException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        for (JsonObject mod : mods) for (Object entrypoint : entrypoints(mod, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (JsonObject mod : mods) for (Object entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    private static List<Object> entrypoints(JsonObject mod, String name) throws ReflectiveOperationException {
        List<Object> found = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(name)) return found;
        for (JsonElement entry : all.getAsJsonArray(name)) {
            JsonObject spec = entry.isJsonObject() ? entry.getAsJsonObject() : null;
            // A value naming a member as Class::member fails here; Fabric Loader accepts it.
            Class<?> type = Class.forName(spec != null ? spec.get("value").getAsString() : entry.getAsString());
            boolean kotlinObject = spec != null && spec.has("adapter") && "kotlin".equals(spec.get("adapter").getAsString())
                    && Arrays.stream(type.getFields()).anyMatch(field -> field.getName().equals("INSTANCE"));
            found.add(kotlinObject ? type.getField("INSTANCE").get(null) : type.getConstructor().newInstance());
        }
        return found;
    }
}
