package com.brideren.armorplus;

import com.brideren.armorplus.config.APConfig;
import com.brideren.armorplus.registry.APRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The mod entry: registers the items and blocks on the mod bus, and the config.
 */
@Mod(ArmorPlus.MODID)
public class ArmorPlus {
    public static final String MODID = "armorplus";

    public ArmorPlus(IEventBus modBus, ModContainer container) {
        APRegistry.BLOCKS.register(modBus);
        APRegistry.ITEMS.register(modBus);
        container.registerConfig(ModConfig.Type.COMMON, APConfig.SPEC);
    }
}
