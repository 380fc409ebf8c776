// Stands in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.getValue(new Identifier("minecraft", "air"));
    public static final Item ENCHANTED_BOOK = BuiltInRegistries.ITEM.getValue(new Identifier("minecraft", "enchanted_book"));
}
