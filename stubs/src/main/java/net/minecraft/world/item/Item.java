// Stands in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Item {
    public Item(Properties properties) {
    }

    public String getDescriptionId() {
        return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item");
    }

    public Registry.Holder<Item> builtInRegistryHolder() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return new Registry.Holder<>(id == null ? null : new Registry.ResourceKey<>(id), this);
    }

    public static class Properties {
    }
}
