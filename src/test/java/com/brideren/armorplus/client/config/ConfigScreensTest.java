package com.brideren.armorplus.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brideren.armorplus.config.APConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// One test a job, driven as a player drives the text client, from the config screen that the mod registered.
class ConfigScreensTest {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    @BeforeEach
    void openConfig() throws Exception {
        ModContainer mod = Main.load("com.brideren.armorplus.ArmorPlus", "com.brideren.armorplus.client.ArmorPlusClient");
        MINECRAFT.level = null;
        MINECRAFT.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
    }

    // Runs the commands with no frame between them, then prints the screen after one.
    private static String run(String... commands) {
        List.of(commands).forEach(Main::command);
        return Main.print(MINECRAFT.screen);
    }

    // The ids of the rows that a picker shows, without the mod's namespace.
    private static String ids(String picker) {
        return Pattern.compile("(?m)(\\S+)( \\(already added\\))? #\\w+$").matcher(picker).results().map(row -> row.group(1).replace("armorplus:", "")).toList().toString();
    }

    @Test
    void browseSections() {
        assertTrue(run("click 0").contains("[1] Edit... {Items and blocks to hide}\n[2] Soul Hardening..."));
        assertTrue(run("click 1").startsWith("== Hiding ==\n[0] Hidden Items...\n[1] Edit... {Item ids}"));
        assertTrue(MINECRAFT.screen instanceof APConfigSectionScreen);
    }

    @Test
    void hiddenItemsPickModItemsByCategory() {
        run("click 0", "click 1", "click 1", "click 0");
        for (String category : List.of("[coal_helmet]", "[coal_sword, coal_battle_axe, coal_pickaxe, coal_shovel, coal_bow, coal_mace]", "[coal_arrow]",
            "[wither_soul]", "[coal_base]", "[lava_crystal]")) {
            assertEquals(category, ids(run("click 0", "row 0")));
        }
        assertEquals(11, ids(run("click 0")).split(",").length);
        run("click 3", "click 10");
        assertEquals("[armorplus:coal_helmet, armorplus:coal_sword, armorplus:coal_arrow, armorplus:wither_soul, armorplus:coal_base, armorplus:lava_crystal]",
            APConfig.HIDDEN_ITEMS.get().toString());
    }

    @Test
    void hiddenBlocksPickModBlocksByCategory() {
        run("click 0", "click 1", "click 3", "click 0");
        for (String category : List.of("[lava_crystal_ore, lava_infused_obsidian, frost_block]", "[red_stone_brick]", "[red_castle_block]", "[lava_nether_brick]")) {
            assertEquals(category, ids(run("click 0")));
        }
        run("row 0", "click 3", "click 5");
        assertEquals(List.of("armorplus:lava_nether_brick"), APConfig.HIDDEN_BLOCKS.get());
    }

    @Test
    void enchantmentsComeFromTheLoadedWorld() {
        assertTrue(run("click 0", "click 3", "click 1").contains("[0] Pick... (inactive) {Join a world to pick its enchantments}"));
        String picker = run("join", "back", "click 1", "click 0", "click 0");
        assertTrue(picker.contains("Category: Minecraft") && picker.contains("row 0: icon minecraft:enchanted_book | Mending #"));
        assertEquals("[minecraft:mending, minecraft:protection, minecraft:sharpness, minecraft:unbreaking]", ids(picker));
        run("row 2", "click 3", "click 5");
        assertEquals(List.of("minecraft:sharpness"), APConfig.DISALLOW_WITH_SOUL_HARDEN_LIST.get());
    }

    @Test
    void smeltingRecipesPairPickedBlocksWithOneItem() {
        DeferredRegister<Block> extra = DeferredRegister.create(BuiltInRegistries.BLOCK, "extra");
        extra.register("thing", () -> new Block(Block.Properties.of()));
        extra.register(null);
        APConfig.SMELTING_RECIPES.set(List.of(" armorplus:frost_block |minecraft:stone"));
        String blocks = run("click 0", "click 5", "click 1", "click 2", "click 0");
        assertTrue(blocks.contains("Category: ArmorPlus") && blocks.contains("Frost Block #FF909090 | armorplus:frost_block (already added)"));
        assertTrue(run("row 0", "row 3", "click 3").contains("== Pick Output Item ==\n[0] Category: All\n[1] Search \"\"\n  row 0: icon minecraft:stone"));
        assertTrue(Main.print(MINECRAFT.screen).contains("[2] Select shown (inactive)\n[3] Done (inactive)"));
        assertTrue(run("click 4", "click 2", "click 0", "click 0").contains("[0] Category: extra"));
        assertTrue(run("row 0", "click 4").contains("[0]  armorplus:frost_block |minecraft:stone\n[1] \n[2] Pick..."));
        run("click 2", "click 0", "row 0", "row 3", "click 3", "row 0", "row 1", "click 3", "click 7");
        assertEquals(List.of(" armorplus:frost_block |minecraft:stone", "armorplus:lava_crystal_ore|minecraft:iron_ingot",
            "armorplus:red_stone_brick|minecraft:iron_ingot"), APConfig.SMELTING_RECIPES.get());
    }

    @Test
    void searchAndCategorySurviveResize() {
        assertEquals("[coal_sword, coal_shovel]", ids(run("click 0", "click 1", "click 1", "click 0", "type COAL S")));
        String found = run("type battle_axe", "click 0", "click 0", "resize 600 300");
        assertTrue(found.contains("[0] Category: Weapons\n[1] Search \"battle_axe\""));
        assertEquals("[coal_battle_axe]", ids(found));
    }

    @Test
    void selectRows() {
        APConfig.HIDDEN_ITEMS.set(List.of("armorplus:coal_sword"));
        String picker = run("click 0", "click 1", "click 1", "click 1");
        assertTrue(picker.contains("Coal Sword #FF909090 | armorplus:coal_sword (already added)") && picker.contains("[3] Add (0) (inactive)"));
        assertTrue(run("row 1", "row 0", "row 2", "row 2").contains("row 0: fill #4055FF55 | icon armorplus:coal_helmet | Coal Helmet #FF55FF55"));
        assertTrue(Main.print(MINECRAFT.screen).contains("[3] Add (1)\n"));
        assertTrue(run("click 2").contains("[3] Add (10)\n"));
        assertTrue(run("click 2").contains("[3] Add (0) (inactive)"));
        assertTrue(run("row 0", "click 4").contains("[0] armorplus:coal_sword\n[1] Pick..."));
    }

    @Test
    void selectShownKeepsHiddenSelectionsInPickOrder() {
        String list = run("click 0", "click 1", "click 1", "click 0", "row 10", "click 0", "click 2", "click 3");
        assertTrue(list.contains("[0] armorplus:lava_crystal\n[1] armorplus:coal_helmet\n[2] Pick..."));
    }

    @Test
    void pickedEntriesEditTheList() {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        ModConfigSpec.ConfigValue<List<? extends String>> ids = builder.defineList("ids", List.of("a:x"), () -> "", id -> !id.equals("a:bad"), new ModConfigSpec.Range<>(0, 3));
        ModConfigSpec spec = builder.build();
        new ModConfig(ModConfig.Type.COMMON, spec, "armorplus");
        List<List<String>> picks = new ArrayList<>(List.of(List.of("a:x", "a:y", "a:y"), List.of("a:z", "a:bad"), List.of("a:z")));
        EntryPicker picker = new EntryPicker() {
            public boolean isAvailable() {
                return true;
            }

            public void open(Screen parent, List<?> currentEntries, Consumer<List<String>> onAdd) {
                onAdd.accept(picks.removeFirst());
            }
        };
        @SuppressWarnings({"unchecked", "rawtypes"})
        PickerListScreen<String> screen = new PickerListScreen<>(new ConfigurationScreen.ConfigurationSectionScreen.Context("armorplus", null), "ids",
            Component.literal("Ids"), spec.getSpec().get("ids"), (ModConfigSpec.ConfigValue) ids, picker);
        MINECRAFT.setScreen(screen);
        String twoEntries = "[0] a:x\n[1] a:y\n[2] Pick...\n[3] + {Add by hand}\n[4] Undo\n";
        assertTrue(run("click 1").contains(twoEntries));
        assertTrue(run("click 2").contains(twoEntries));
        assertTrue(run("click 2").contains("[2] a:z\n[3] Undo\n[4] Redo (inactive)"));
        assertTrue(run("click 3").contains(twoEntries + "[5] Redo\n"));
        run("click 5", "click 5");
        assertEquals(List.of("a:x", "a:y", "a:z"), ids.get());
    }

    @Test
    void otherListsKeepTheStockEditor() {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("empty").pop().defineListAllowEmpty("other", List.of(), () -> "", id -> true);
        MINECRAFT.setScreen(new APConfigSectionScreen(null, ModConfig.Type.COMMON, new ModConfig(ModConfig.Type.COMMON, builder.build(), "armorplus"), Component.empty()));
        assertTrue(run("click 1").startsWith("== armorplus.configuration.other ==\n[0] \n[1] +\n"));
        assertEquals(ConfigurationScreen.ConfigurationListScreen.class, MINECRAFT.screen.getClass());
    }
}
