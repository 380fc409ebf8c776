/*
 * Declares the mod's blocks and items and hooks them and the common config into NeoForge. The
 * static block queues every entry in the two deferred registers when the class loads, before the
 * constructor runs. The constructor then attaches both registers to the mod event bus, and only
 * after that are the queued suppliers called at registration. Each block also gets a BlockItem
 * under the same name.
 */
package com.brideren.armorplus;

import com.brideren.armorplus.config.APConfig;
import com.brideren.armorplus.registry.block.APFrostBlock;
import com.brideren.armorplus.registry.block.APLavaBlock;
import com.brideren.armorplus.registry.block.ore.CrystalOreBlock;
import com.brideren.armorplus.registry.item.armor.APArmorItem;
import com.brideren.armorplus.registry.item.arrow.APArrowItem;
import com.brideren.armorplus.registry.item.special.SoulItem;
import com.brideren.armorplus.registry.item.tool.*;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ArmorPlus.MODID)
public class ArmorPlus {
    public static final String MODID = "armorplus";
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, MODID);

    static {
        item("coal_helmet", APArmorItem::new);
        item("coal_sword", APSwordItem::new);
        item("coal_battle_axe", APBattleAxeItem::new);
        item("coal_pickaxe", APPickaxeItem::new);
        item("coal_shovel", APShovelItem::new);
        item("coal_bow", APBowItem::new);
        item("coal_mace", APMaceItem::new);
        item("coal_arrow", APArrowItem::new);
        item("wither_soul", SoulItem::new);
        item("coal_base", Item::new);
        item("lava_crystal", Item::new);
        // There are six blocks, and each one is also an item, so ITEMS ends with 17 entries: 11
        // from item() and 6 block items.
        block("lava_crystal_ore", CrystalOreBlock::new);
        block("lava_infused_obsidian", APLavaBlock::new);
        block("frost_block", APFrostBlock::new);
        block("red_stone_brick", Block::new);
        block("red_castle_block", Block::new);
        block("lava_nether_brick", Block::new);
    }

    public ArmorPlus(IEventBus modBus, ModContainer container) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        // The config screens read and write these same APConfig values.
        container.registerConfig(ModConfig.Type.COMMON, APConfig.SPEC);
    }

    /**
     * The supplier builds fresh Item.Properties each time the registry calls it, so no item is
     * constructed while this method runs.
     */
    private static void item(String name, Function<Item.Properties, Item> item) {
        ITEMS.register(name, () -> item.apply(new Item.Properties()));
    }

    private static void block(String name, Function<Block.Properties, Block> block) {
        // holder.get() is only called inside the item supplier, after the registry has created the
        // block; NeoForge registers blocks before items.
        Supplier<Block> holder = BLOCKS.register(name, () -> block.apply(Block.Properties.of()));
        ITEMS.register(name, () -> new BlockItem(holder.get(), new Item.Properties()));
    }
}
