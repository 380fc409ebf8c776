/*
 * Builds the common config spec that ArmorPlus registers: four string lists, each in its own
 * section.
 */
package com.brideren.armorplus.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class APConfig {
    /**
     * Lets a list hold anywhere from zero up to Integer.MAX_VALUE entries.
     */
    private static final ModConfigSpec.Range<Integer> ANY_SIZE = new ModConfigSpec.Range<>(0, Integer.MAX_VALUE);
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HIDDEN_ITEMS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HIDDEN_BLOCKS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISALLOW_WITH_SOUL_HARDEN_LIST;
    // Each entry is "block id|item id".
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SMELTING_RECIPES;
    public static final ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("hiding");
        // The () -> "" supplier gives the value of a row added by hand, and every element must be
        // a String.
        HIDDEN_ITEMS = builder.defineList("hiddenItems", List.of(), () -> "", String.class::isInstance, ANY_SIZE);
        HIDDEN_BLOCKS = builder.defineList("hiddenBlocks", List.of(), () -> "", String.class::isInstance, ANY_SIZE);
        // pop() closes one section before push() opens the next, which gives keys such as
        // soulHardening.disallowWithSoulHardenList.
        builder.pop().push("soulHardening");
        DISALLOW_WITH_SOUL_HARDEN_LIST = builder.defineList("disallowWithSoulHardenList", List.of(), () -> "", String.class::isInstance, ANY_SIZE);
        builder.pop().push("smelting");
        // For example, "armorplus:frost_block|minecraft:stone" passes the check and
        // "minecraft:stone" fails; this list is given no new-element supplier.
        SMELTING_RECIPES = builder.defineList("smeltingRecipes", List.of(), null, entry -> entry instanceof String s && s.contains("|"), ANY_SIZE);
        SPEC = builder.pop().build();
    }
}
