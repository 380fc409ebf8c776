// Stands in for NeoForge's ModContainer and IModInfo.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(IModInfo getModInfo, List<ModConfig> getConfigs, Map<Class<?>, Object> extensions) {
    public ModContainer(IModInfo info) {
        this(info, new ArrayList<>(), new HashMap<>());
    }

    /**
     * Values are filled from defaults at once; NeoForge loads the file later.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        getConfigs.add(new ModConfig(type, spec, getModInfo.getModId()));
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }

    public record IModInfo(String getModId, String getDisplayName) {
    }
}
