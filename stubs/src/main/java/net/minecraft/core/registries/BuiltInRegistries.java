// Stands in for Minecraft's BuiltInRegistries, with a few vanilla entries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only these five entries exist here; Minecraft registers every vanilla block and item.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        BLOCK.register(new Identifier("minecraft", "air"), new Block(Block.Properties.of().air()));
        ITEM.register(new Identifier("minecraft", "air"), new Item(new Item.Properties()));
        BLOCK.register(new Identifier("minecraft", "stone"), new Block(Block.Properties.of()));
        ITEM.register(new Identifier("minecraft", "iron_ingot"), new Item(new Item.Properties()));
        ITEM.register(new Identifier("minecraft", "enchanted_book"), new Item(new Item.Properties()));
    }
}
