// Stands in for Minecraft's Block and BlockState.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class Block {
    private final boolean air;

    /**
     * Only the air flag is kept here, unlike Minecraft's Block, which keeps all its settings.
     */
    public Block(Properties properties) {
        this.air = properties.isAir();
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

    public record Properties(boolean isAir) {
        public static Properties of() {
            return new Properties(false);
        }

        public Properties air() {
            return new Properties(true);
        }
    }
}
