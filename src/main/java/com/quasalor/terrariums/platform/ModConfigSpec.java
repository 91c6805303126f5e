/*
 * A config file spec: the Builder collects sections (push/pop), comments and typed options with
 * defaults, and register(fileName) binds the spec to that TOML file in the loader's config folder.
 * An absent file is written with every section, comment and default; a present one is read, and a
 * value that is missing, of the wrong type or out of range takes its default and the file is
 * written back corrected. Until register has loaded the file, get() throws IllegalStateException.
 * set changes a value in memory; save writes the file.
 */
package com.quasalor.terrariums.platform;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private Path file;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public void register(String fileName) {
        file = FabricLoader.getInstance().getConfigDir().resolve(fileName);
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try {
                read = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
            } catch (ParsingException unreadable) {
                // An unreadable file is rewritten with the defaults.
            }
        }
        boolean fix = read == null;
        for (ConfigValue<?> value : values) {
            fix |= !value.load(read == null ? null : read.get(value.path));
        }
        loaded = true;
        if (fix) save();
    }

    /** Writes every value with its comments; does nothing before register. */
    public void save() {
        if (file == null) return;
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            out.set(value.path, value.value);
            out.setComment(value.path, value.comment);
        }
        sectionComments.forEach(out::setComment);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> check;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> check) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.check = check;
        }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Config not loaded yet: " + path);
            return value;
        }

        public void set(T value) { this.value = value; }

        /** Takes the raw file value when valid, else the default; false when the default was taken. */
        private boolean load(Object raw) {
            T valid = raw == null ? null : check.apply(raw);
            value = valid != null ? valid : defaultValue;
            return valid != null;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max
                    ? ((Number) raw).intValue() : null);
        }
    }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        /** Comment lines for the next push or define. */
        public Builder comment(String... lines) {
            StringBuilder b = new StringBuilder();
            for (String line : lines) b.append(b.length() > 0 ? "\n" : "").append(line.isEmpty() ? "" : " " + line);
            comment = b.toString();
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(at(name), takeComment(" Default: " + defaultValue), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(at(name), takeComment(" Range: " + min + " ~ " + max + ", default: " + defaultValue),
                    defaultValue, min, max));
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), sectionComments);
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private List<String> at(String name) {
            List<String> at = new ArrayList<>(path);
            at.add(name);
            return List.copyOf(at);
        }

        private String takeComment(String last) {
            String lines = comment == null ? last : comment + "\n" + last;
            comment = null;
            return lines;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
