// Stands in for the game's language table: loads every assets/<ns>/lang/en_us.json found in the classpath's folders.
package net.minecraft.network.chat;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Language {
    private static final Type STRINGS = TypeToken.getParameterized(Map.class, String.class, String.class).getType();
    private static Map<String, String> table;

    /**
     * Loads en_us only, on first use, from classpath folders, not from the game's resource packs
     * or the chosen language.
     */
    public static String get(String key) { return load().getOrDefault(key, key); }

    private static synchronized Map<String, String> load() {
        if (table != null) return table;
        table = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                try (Stream<Path> dirs = Files.list(Paths.get(roots.nextElement().toURI()))) {
                    for (Path p : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                        table.putAll(new Gson().fromJson(Files.readString(p), STRINGS));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read lang files", e);
        }
        return table;
    }
}
