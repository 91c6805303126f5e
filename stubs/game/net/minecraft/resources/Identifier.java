// Stands in for the game's namespaced id (namespace:path).
package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

/**
 * Not Comparable here, unlike the game's id, so sorting ids needs an explicit comparator.
 */
public final class Identifier {
    private final String namespace, path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // Throws IllegalArgumentException, where the game throws its own id exception type.
        if (!valid(namespace, false) || !valid(path, true))
            throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    public static Identifier parse(String s) {
        int i = s.indexOf(':');
        return i < 0 ? withDefaultNamespace(s) : fromNamespaceAndPath(i == 0 ? "minecraft" : s.substring(0, i), s.substring(i + 1));
    }

    public static @Nullable Identifier tryParse(String s) {
        try {
            return parse(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean valid(String s, boolean path) {
        if (s.isEmpty() && !path) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || path && c == '/')) return false;
        }
        return true;
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    public String toLanguageKey(String type) { return type + "." + namespace + "." + path.replace('/', '.'); }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public boolean equals(Object o) {
        return o instanceof Identifier i && i.namespace.equals(namespace) && i.path.equals(path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
