// Stands in for the game's buildable chat text: a literal or a translation key with arguments, plus appended siblings.
package net.minecraft.network.chat;

import java.util.*;
import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private final @Nullable String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public @Nullable String getKey() { return key; }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : format());
        for (Component c : siblings) out.append(c.getString());
        return out.toString();
    }

    /**
     * Any %1$s and %% are copied as plain text, unlike the game, which fills and unescapes them.
     */
    private String format() {
        String pattern = Language.get(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        // Only %s placeholders occur in the lang files, filled from the arguments in order.
        for (int i = 0; i < pattern.length(); i++) {
            if (!pattern.startsWith("%s", i)) out.append(pattern.charAt(i));
            else {
                out.append(arg(next++));
                i++;
            }
        }
        return out.toString();
    }

    private String arg(int i) {
        if (i >= args.length) return "";
        return args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key)
            && Arrays.equals(args, m.args) && siblings.equals(m.siblings);
    }

    @Override public int hashCode() { return Objects.hash(text, key, siblings); }

    /**
     * Gives the plain text, where the game's toString shows the component's structure.
     */
    @Override public String toString() { return getString(); }
}
