/*
 * On the client only, gives the mod's config button NeoForge's ConfigurationScreen, with
 * APConfigSectionScreen as the factory for the section screens it opens.
 */
package com.brideren.armorplus.client;

import com.brideren.armorplus.ArmorPlus;
import com.brideren.armorplus.client.config.APConfigSectionScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = ArmorPlus.MODID, dist = Dist.CLIENT)
public class ArmorPlusClient {
    public ArmorPlusClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, (mod, parent) -> new ConfigurationScreen(mod, parent, APConfigSectionScreen::new));
    }
}
