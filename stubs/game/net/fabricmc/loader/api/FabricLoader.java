// Stands in for the loader: knows the mods whose fabric.mod.json is on the classpath or in a folder named in the
// system property standin.mods (comma-separated), makes their entrypoints, and gives the game and config folders
// (game folder: system property standin.gameDir, default run).
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import com.google.gson.Gson;

import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

@SuppressWarnings("unchecked")
public final class FabricLoader {
    private static FabricLoader instance;

    private final Map<String, Map<String, Object>> mods = new LinkedHashMap<>();
    private final Map<String, Object> made = new HashMap<>();

    private FabricLoader() {
        try {
            // A test JVM (standin.fresh) gets its own new, empty game folder under the given one.
            if (Boolean.getBoolean("standin.fresh"))
                System.setProperty("standin.gameDir", Files.createTempDirectory(Files.createDirectories(getGameDir()), "jvm").toString());
            List<URL> files = Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"));
            for (String dir : System.getProperty("standin.mods", "").split(","))
                if (!dir.isBlank()) files.add(Path.of(dir.trim(), "fabric.mod.json").toUri().toURL());
            for (URL file : files) {
                Map<String, Object> mod = new Gson().fromJson(new String(file.openStream().readAllBytes(),
                        StandardCharsets.UTF_8), Map.class);
                mods.putIfAbsent((String) mod.get("id"), mod);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    public boolean isModLoaded(String id) { return mods.containsKey(id); }

    public Collection<ModContainer> getAllMods() {
        List<ModContainer> all = new ArrayList<>();
        mods.keySet().forEach(id -> all.add(() -> () -> id));
        return all;
    }

    public Path getGameDir() { return Path.of(System.getProperty("standin.gameDir", "run")).toAbsolutePath(); }

    public Path getConfigDir() { return getGameDir().resolve("config"); }

    // The entrypoints declared under key, mod by mod; each object is made on first use and shared across keys.
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> out = new ArrayList<>();
        mods.forEach((id, mod) -> {
            Map<String, Object> points = (Map<String, Object>) mod.getOrDefault("entrypoints", Map.of());
            for (String name : (List<String>) points.getOrDefault(key, List.of())) {
                out.add(new EntrypointContainer<>() {
                    public T getEntrypoint() { return type.cast(make(name)); }

                    public ModContainer getProvider() { return () -> () -> id; }
                });
            }
        });
        return out;
    }

    private synchronized Object make(String name) {
        return made.computeIfAbsent(name, n -> {
            try {
                return Class.forName(n).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make entrypoint " + n, e);
            }
        });
    }
}
