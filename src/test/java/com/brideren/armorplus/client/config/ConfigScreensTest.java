/*
 * Each test starts with freshly constructed mod classes, no world loaded and the config screen
 * open. It then drives the screen with commands through run and checks Main's printed screen or
 * the stored config values. Click numbers are positions in that printed widget list and row
 * numbers index the picker's rows, so a change to a screen's layout shifts them.
 */
package com.brideren.armorplus.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brideren.armorplus.config.APConfig;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// One test for each use of the config screens, driven as a player drives the text client.
class ConfigScreensTest {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    @BeforeEach
    void openConfig() throws Exception {
        var mod = Main.load("com.brideren.armorplus.ArmorPlus", "com.brideren.armorplus.client.ArmorPlusClient");
        // Starts each test outside a world, so the enchantment picker stays inactive until a join
        // command.
        MINECRAFT.level = null;
        MINECRAFT.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
    }

    // Runs the commands, then prints the screen after a frame.
    private static String run(String... commands) {
        // Exceptions propagate here, unlike in Main.main, so a click on a widget number that does
        // not exist fails the test.
        List.of(commands).forEach(Main::command);
        return Main.print(MINECRAFT.screen);
    }

    // The ids of a picker's rows, the mod's without namespace.
    private static String ids(String picker) {
        // A picker row ends with its id, an optional already added mark and a color. For example,
        // "icon | Coal Helmet #FF55FF55 | armorplus:coal_helmet #FF909090" gives coal_helmet,
        // while minecraft: ids keep their prefix.
        return Pattern.compile("(?m)(\\S+)( \\(already added\\))? #\\w+$").matcher(picker).results().map(row -> row.group(1).replace("armorplus:", "")).toList().toString();
    }

    /**
     * Opens a section screen straight on a spec built in the test, bypassing APConfig.
     */
    private static void open(ModConfigSpec.Builder builder) {
        MINECRAFT.setScreen(new APConfigSectionScreen(null, ModConfig.Type.COMMON, new ModConfig(ModConfig.Type.COMMON, builder.build(), "armorplus"), Component.empty()));
    }

    @Test
    void browse() {
        assertTrue(run("click 0").contains("[1] Edit... {Items and blocks to hide}"));
        assertTrue(run("click 1").contains("[1] Edit... {Item ids}") && MINECRAFT.screen instanceof APConfigSectionScreen);
    }

    @Test
    void hiddenItems() {
        // Eleven matches the item() calls in ArmorPlus, so the six block items are not offered
        // here.
        assertEquals(11, ids(run("click 0", "click 1", "click 1", "click 0")).split(",").length);
        // Each pass moves to the next category with click 0 and picks its row 0, so six ids are
        // chosen, one per category, in the order checked afterwards.
        for (String category : List.of("coal_helmet", "coal_sword, coal_battle_axe, coal_pickaxe, coal_shovel, coal_bow, coal_mace", "coal_arrow", "wither_soul", "coal_base",
            "lava_crystal")) {
            assertEquals("[" + category + "]", ids(run("click 0", "row 0")));
        }
        // Widget 3 is the Add button; widget 10 then stores the list.
        run("click 3", "click 10");
        assertEquals("[armorplus:coal_helmet, armorplus:coal_sword, armorplus:coal_arrow, armorplus:wither_soul, armorplus:coal_base, armorplus:lava_crystal]",
            APConfig.HIDDEN_ITEMS.get().toString());
    }

    @Test
    void hiddenBlocks() {
        run("click 0", "click 1", "click 3", "click 0");
        for (String category : List.of("lava_crystal_ore, lava_infused_obsidian, frost_block", "red_stone_brick", "red_castle_block", "lava_nether_brick")) {
            assertEquals("[" + category + "]", ids(run("click 0")));
        }
        run("row 0", "click 3", "click 5");
        assertEquals(List.of("armorplus:lava_nether_brick"), APConfig.HIDDEN_BLOCKS.get());
    }

    @Test
    void enchantments() {
        assertTrue(run("click 0", "click 3", "click 1").contains("[0] Pick... (inactive) {Join a world"));
        String picker = run("join", "back", "click 1", "click 0", "click 0");
        assertTrue(picker.contains("Category: Minecraft") && picker.contains("row 0: icon | Mending #"));
        // The level registers sharpness, protection and mending in that order, yet the rows come
        // out alphabetically.
        assertEquals("[minecraft:mending, minecraft:protection, minecraft:sharpness]", ids(picker));
        run("row 2", "click 3", "click 5");
        assertEquals(List.of("minecraft:sharpness"), APConfig.DISALLOW_WITH_SOUL_HARDEN_LIST.get());
    }

    @Test
    void smeltingRecipes() {
        // The seed has spaces around the block id: it must still be matched as already added and
        // be saved back with its spaces.
        APConfig.SMELTING_RECIPES.set(List.of(" armorplus:frost_block |minecraft:stone"));
        String blocks = run("click 0", "click 5", "click 1", "click 2", "click 0");
        assertTrue(blocks.contains("Category: ArmorPlus") && blocks.contains("armorplus:frost_block (already added)"));
        assertTrue(run("row 0", "row 3", "click 3").contains("[2] Select shown (inactive)\n[3] Done (inactive)"));
        String unchanged = "[0]  armorplus:frost_block |minecraft:stone\n[1] \n[2] Pick...";
        assertTrue(run("click 4").contains(unchanged) && run("click 2", "click 4").contains(unchanged));
        // Picks lava_crystal_ore and red_stone_brick, pairs each with minecraft:iron_ingot and
        // saves; new entries are written as block|item without spaces, after the seeded one.
        run("click 2", "click 0", "row 0", "row 3", "click 3", "row 1", "row 0", "click 3", "click 7");
        assertEquals(List.of(" armorplus:frost_block |minecraft:stone", "armorplus:lava_crystal_ore|minecraft:iron_ingot", "armorplus:red_stone_brick|minecraft:iron_ingot"),
            APConfig.SMELTING_RECIPES.get());
    }

    @Test
    void find() {
        // Case is ignored: "COAL S" finds coal_sword and coal_shovel only.
        assertEquals("[coal_sword, coal_shovel]", ids(run("click 0", "click 1", "click 1", "click 0", "type COAL S")));
        String found = run("type battle_axe", "click 0", "click 0", "resize 600 300");
        assertTrue(found.contains("[0] Category: Weapons\n[1] Search \"battle_axe\"") && ids(found).equals("[coal_battle_axe]"));
    }

    @Test
    void select() {
        APConfig.HIDDEN_ITEMS.set(List.of("armorplus:coal_sword"));
        assertTrue(run("click 0", "click 1", "click 1", "click 1").contains("Coal Sword #FF909090 | armorplus:coal_sword (already added)"));
        // Row 1 is the already added coal_sword and cannot be chosen, and row 2 is clicked on and
        // then off, so only coal_helmet ends up chosen and filled.
        assertTrue(run("row 1", "row 0", "row 2", "row 2").contains("row 0: fill #4055FF55 | icon | Coal Helmet #FF55FF55 | armorplus:coal_helmet #FF909090\n  row 1: icon | Coal"));
        // Widget 2 chooses every shown row not yet added: 11 items less coal_sword gives Add (10).
        assertTrue(Main.print(MINECRAFT.screen).contains("[3] Add (1)\n") && run("click 2").contains("[3] Add (10)\n"));
        assertTrue(run("click 2").contains("[3] Add (0) (inactive)"));
        assertTrue(run("row 0", "click 4").contains("[0] armorplus:coal_sword\n[1] Pick..."));
    }

    @Test
    void editPickedList() {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        var ids = builder.defineList("hiddenItems", List.of("armorplus:coal_helmet"), () -> "", id -> !id.equals("armorplus:coal_bow"), new ModConfigSpec.Range<>(0, 3));
        open(builder);
        String one = "[0] armorplus:coal_helmet\n[1] Pick...\n[2] + {Add by hand}\n";
        // Row 5 is coal_bow, which the validator rejects; picking it together with coal_sword adds
        // neither, so the list stays at one entry.
        assertTrue(run("click 1").contains(one) && run("click 1", "row 1", "row 5", "click 3").contains(one));
        // Row 6, coal_mace, is valid, so the list reaches three entries, the range's maximum.
        assertTrue(run("click 1", "row 1", "row 6", "click 3").contains("[2] armorplus:coal_mace\n[3] Undo\n[4] Redo (inactive)"));
        assertTrue(run("click 3").contains(one + "[3] Undo (inactive)\n[4] Redo\n"));
        run("click 4", "click 5");
        assertEquals(List.of("armorplus:coal_helmet", "armorplus:coal_sword", "armorplus:coal_mace"), ids.get());
    }

    @Test
    void otherListsKeepTheStockEditor() {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("empty").pop().defineList("other", List.of(), () -> "", id -> true, new ModConfigSpec.Range<>(0, 1));
        open(builder);
        run("click 1");
        assertEquals(ConfigurationScreen.ConfigurationListScreen.class, MINECRAFT.screen.getClass());
    }
}
