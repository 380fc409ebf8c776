// Stands in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    /**
     * Properties are ignored here; Minecraft's Item keeps them.
     */
    public Item(Properties properties) {
    }

    public String getDescriptionId() {
        return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item");
    }

    public Registry.Holder<Item> builtInRegistryHolder() {
        return new Registry.Holder<>(new Registry.ResourceKey<>(BuiltInRegistries.ITEM.getKey(this)), this);
    }

    public static class Properties {
    }
}
