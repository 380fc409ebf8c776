// Stands in for Minecraft's Block, with its BlockState.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class Block {
    private final boolean air;

    public Block(Properties properties) {
        this.air = properties.air;
    }

    public BlockState defaultBlockState() {
        return new BlockState(air);
    }

    public Component getName() {
        return Component.translatable(BuiltInRegistries.BLOCK.getKey(this).toLanguageKey("block"));
    }

    public Item asItem() {
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof BlockItem blockItem && blockItem.getBlock() == this) {
                return item;
            }
        }
        return Items.AIR;
    }

    public record BlockState(boolean isAir) {
    }

    public static class Properties {
        private boolean air;

        public static Properties of() {
            return new Properties();
        }

        public Properties air() {
            air = true;
            return this;
        }
    }
}
