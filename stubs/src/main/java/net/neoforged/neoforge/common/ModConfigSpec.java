// Stand-in for NeoForge's ModConfigSpec: typed entries read from a TOML config; an absent or invalid entry reads as its default.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Sets every entry from the parsed file, correcting a missing, out-of-range or unknown value to
     * its default.
     */
    public void load(Config config) {
        values.forEach(value -> value.load(config.get(value.path)));
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> parser;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> parser) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.parser = parser;
            // Before load runs, an entry reads as its default in this stub, unlike NeoForge, which
            // throws when a value is read before its config is loaded.
            this.value = defaultValue;
        }

        void load(Object raw) {
            T parsed = raw == null ? null : parser.apply(raw);
            value = parsed == null ? defaultValue : parsed;
        }

        @Override
        public T get() {
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number number
                    && number.doubleValue() >= min && number.doubleValue() <= max ? number.doubleValue() : null);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue) {
            super(path, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .filter(constant -> constant.name().equals(raw)).findFirst().orElse(null));
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T configured = consumer.apply(this);
            return Pair.of(configured, new ModConfigSpec(values));
        }

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        /**
         * The comment is dropped here, unlike NeoForge, which attaches it to the next defined
         * entry and writes it into the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(pathOf(name), defaultValue, min, max));
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            return add(new EnumValue<>(pathOf(name), defaultValue));
        }

        private List<String> pathOf(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
