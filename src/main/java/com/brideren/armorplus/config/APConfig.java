package com.brideren.armorplus.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The id lists that the config screens edit with a picker.
 */
public final class APConfig {
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HIDDEN_ITEMS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HIDDEN_BLOCKS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISALLOW_WITH_SOUL_HARDEN_LIST;
    // Each entry is "block id|item id".
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SMELTING_RECIPES;
    public static final ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("hiding");
        HIDDEN_ITEMS = builder.defineListAllowEmpty("hiddenItems", List.of(), () -> "", String.class::isInstance);
        HIDDEN_BLOCKS = builder.defineListAllowEmpty("hiddenBlocks", List.of(), () -> "", String.class::isInstance);
        builder.pop().push("soulHardening");
        DISALLOW_WITH_SOUL_HARDEN_LIST = builder.defineListAllowEmpty("disallowWithSoulHardenList", List.of(), () -> "", String.class::isInstance);
        builder.pop().push("smelting");
        SMELTING_RECIPES = builder.defineListAllowEmpty("smeltingRecipes", List.of(), null, entry -> entry instanceof String s && s.contains("|"));
        SPEC = builder.pop().build();
    }
}
