// Stands in for Minecraft's Registry, Holder.Reference, ResourceKey and RegistryAccess.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        // A repeated id replaces its value here; Minecraft's registries reject duplicate keys.
        entries.put(id, value);
        return value;
    }

    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public Identifier getKey(T value) {
        return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null);
    }

    public Stream<Holder<T>> listElements() {
        return entries.keySet().stream().map(id -> new Holder<>(new ResourceKey<>(id), entries.get(id)));
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }

    public record Holder<T>(ResourceKey<T> key, T value) {
        public boolean areComponentsBound() {
            return key.identifier() != null;
        }
    }

    public record ResourceKey<T>(Identifier identifier) {
    }

    public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
        @SuppressWarnings("unchecked")
        public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
            // A missing registry throws NullPointerException here, not Minecraft's
            // IllegalStateException.
            return (Registry<T>) Objects.requireNonNull(registries.get(key));
        }
    }
}
