// Stands in for NeoForge's ModConfig: a spec and its loaded values.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String modId, Config data) {
    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this(type, spec, modId, TomlFormat.newConfig());
        spec.acceptConfig(data);
    }

    public enum Type {
        COMMON
    }
}
