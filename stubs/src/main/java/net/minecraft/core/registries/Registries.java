// Stands in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public final class Registries {
    public static final Registry.ResourceKey<Registry<Enchantment>> ENCHANTMENT = new Registry.ResourceKey<>(new Identifier("minecraft", "enchantment"));
}
