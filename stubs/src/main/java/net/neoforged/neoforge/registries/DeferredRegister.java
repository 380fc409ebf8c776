// Stands in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(Registry<T> registry, String namespace, List<Runnable> entries) {
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace, new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        Identifier id = new Identifier(namespace, name);
        entries.add(() -> registry.register(id, supplier.get()));
        return () -> (I) registry.getValue(id);
    }

    public void register(IEventBus bus) {
        // The bus is ignored and entries register at once, not on NeoForge's registry event.
        entries.forEach(Runnable::run);
    }
}
