// Stands in for the game's language table: loads every assets/<ns>/lang/en_us.json found on the classpath.
package net.minecraft.network.chat;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Language {
    private static Map<String, String> table;

    private Language() {}

    public static String get(String key) { return load().getOrDefault(key, key); }

    private static synchronized Map<String, String> load() {
        if (table != null) return table;
        table = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                        for (var e : Collections.list(jar.entries()))
                            if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                                try (InputStream in = jar.getInputStream(e)) { parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
                    }
                } else {
                    try (Stream<Path> dirs = Files.list(Paths.get(root.toURI()))) {
                        for (Path p : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                            parse(Files.readString(p));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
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
            if (c == '\\') {
                char n = s.charAt(++i);
                switch (n) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'u' -> { out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                    default -> out.append(n);
                }
            } else out.append(c);
        }
        at[0] = i + 1;
        return out.toString();
    }
}
