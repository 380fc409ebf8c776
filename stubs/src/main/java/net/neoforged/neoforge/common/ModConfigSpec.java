// Stands in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;

import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
    static {
        Config.setInsertionOrderPreserved(true);
    }

    private final Config spec = Config.inMemory();
    private final Config values = Config.inMemory();
    private final List<ConfigValue<?>> all = new ArrayList<>();
    private Config loaded;

    public UnmodifiableConfig getSpec() {
        return spec;
    }

    public UnmodifiableConfig getValues() {
        return values;
    }

    /**
     * Every value is set to its default here, with no validation; NeoForge keeps loaded values and
     * corrects only invalid ones.
     */
    public void acceptConfig(Config config) {
        loaded = config;
        all.forEach(value -> config.set(value.path(), value.defaultValue()));
    }

    public static class Builder {
        private final ModConfigSpec built = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            built.spec.add(path, Config.inMemory());
            built.values.add(path, Config.inMemory());
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        /**
         * This is the only kind of value this builder defines; NeoForge's builder also defines
         * booleans, numbers, enums and more.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Supplier<T> newElementSupplier, Predicate<Object> elementValidator, Range<Integer> sizeRange) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            ConfigValue<List<? extends T>> value = new ConfigValue<>(built, valuePath, defaultValue);
            built.spec.set(valuePath, new ListValueSpec(newElementSupplier, elementValidator, sizeRange));
            built.values.set(valuePath, value);
            built.all.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return built;
        }
    }

    public record ConfigValue<T>(ModConfigSpec spec, List<String> path, T defaultValue) {
        public T get() {
            return spec.loaded.get(path);
        }

        public void set(T value) {
            spec.loaded.set(path, value);
        }
    }

    public record ListValueSpec(Supplier<?> getNewElementSupplier, Predicate<Object> elementValidator, Range<Integer> getSizeRange) {
        public boolean test(Object value) {
            return value instanceof List<?> list && getSizeRange.test(list.size()) && list.stream().allMatch(elementValidator);
        }
    }

    public record Range<V extends Comparable<? super V>>(V min, V max) {
        public boolean test(V value) {
            return min.compareTo(value) <= 0 && value.compareTo(max) <= 0;
        }
    }
}
