// Stands in for NeoForge's ModList.
package net.neoforged.fml;

import java.util.*;

public record ModList(Map<String, ModContainer> mods) {
    private static final ModList INSTANCE = new ModList(new HashMap<>());

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * NeoForge's ModList has no such method.
     */
    public void add(ModContainer container) {
        mods.put(container.getModInfo().getModId(), container);
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
