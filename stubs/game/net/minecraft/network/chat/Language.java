// Stands in for the game's language table: loads every assets/<ns>/lang/en_us.json found in the classpath's folders.
package net.minecraft.network.chat;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public final class Language {
    private static Map<String, String> table;

    public static String get(String key) { return load().getOrDefault(key, key); }

    private static synchronized Map<String, String> load() {
        if (table != null) return table;
        table = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                try (Stream<Path> dirs = Files.list(Paths.get(roots.nextElement().toURI()))) {
                    for (Path p : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                        parse(Files.readString(p));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read lang files", e);
        }
        return table;
    }

    // Reads a flat JSON object of string keys to string values.
    private static void parse(String json) {
        int[] at = { json.indexOf('{') + 1 };
        while (true) {
            String k = string(json, at);
            if (k == null) return;
            at[0] = json.indexOf(':', at[0]) + 1;
            String v = string(json, at);
            if (v == null) return;
            table.put(k, v);
        }
    }

    private static String string(String s, int[] at) {
        int i = s.indexOf('"', at[0]);
        if (i < 0) return null;
        StringBuilder out = new StringBuilder();
        for (i++; s.charAt(i) != '"'; i++) {
            char c = s.charAt(i);
            out.append(c == '\\' ? s.charAt(++i) : c);
        }
        at[0] = i + 1;
        return out.toString();
    }
}
