/*
 * Adds navigation buttons to NeoForge's config section screen. A non-empty subsection becomes a
 * button that opens a nested APConfigSectionScreen. Four known list keys ("hiddenItems",
 * "hiddenBlocks", "disallowWithSoulHardenList", "smeltingRecipes") open a PickerListScreen backed
 * by a matching EntryPicker, while every other list falls back to the inherited editor. Both kinds
 * of button come from one builder and store the screen they open in the inherited sectionCache
 * under the config key, so pressing a button again reuses the screen built the first time.
 */
package com.brideren.armorplus.client.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jspecify.annotations.Nullable;

/**
 * The config section navigator. Container sections open as further {@link APConfigSectionScreen section screens};
 * the sections backing a registry list are swapped for a {@link PickerListScreen picker list} when an
 * {@link EntryPicker} is registered for them (a null picker result delegates to the parent implementation).
 */
public class APConfigSectionScreen extends ConfigurationScreen.ConfigurationSectionScreen {
    /**
     * Translation keys taken from NeoForge's own config UI: SECTION formats a label around one
     * argument, SECTION_TEXT is the button caption, and CRUMB orders the breadcrumb title parts.
     */
    private static final String SECTION = "neoforge.configuration.uitext.section";
    private static final String SECTION_TEXT = "neoforge.configuration.uitext.sectiontext";
    private static final String CRUMB = "neoforge.configuration.uitext.breadcrumb.order";

    public APConfigSectionScreen(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title) {
        super(parent, type, modConfig, title);
    }

    /**
     * Used for nested sections: createSection passes the subconfig's value map and the
     * subsection's entries.
     */
    public APConfigSectionScreen(Context parentContext, Screen parent, Map<String, Object> valueSpecs, String key, Set<? extends UnmodifiableConfig.Entry> entrySet, Component title) {
        super(parentContext, parent, valueSpecs, key, entrySet, title);
    }

    /**
     * Sections and picker lists both build their buttons here, so both show the key's tooltip at a
     * fixed width of 150.
     */
    private Button sectionButton(String key, Button.OnPress onPress) {
        return Button.builder(Component.translatable(SECTION, Component.translatable(SECTION_TEXT)), onPress)
            .tooltip(Tooltip.create(getTooltipComponent(key, null)))
            .width(150)
            .build();
    }

    @Override
    protected @Nullable Element createSection(String key, UnmodifiableConfig subconfig, UnmodifiableConfig subsection) {
        // An empty subconfig yields no element, so it gets no row.
        if (subconfig.isEmpty()) {
            return null;
        }

        // The nested screen is built only on the first press, through computeIfAbsent. Later
        // presses reopen the cached instance for this key.
        return new Element(
            Component.translatable(SECTION, getTranslationComponent(key)),
            getTooltipComponent(key, null),
            sectionButton(key, button -> minecraft.setScreen(sectionCache.computeIfAbsent(key,
                k -> new APConfigSectionScreen(context, this, subconfig.valueMap(), key, subsection.entrySet(), getTranslationComponent(key))))),
            false
        );
    }

    @Override
    protected <T> @Nullable Element createList(String key, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> list) {
        // The config key alone decides the picker. For example, "hiddenBlocks" browses blocks in
        // the mod's namespace, and "smeltingRecipes" chains a block picker into an item picker.
        EntryPicker picker = switch (key) {
            case "hiddenItems" -> EntryPicker.of(RegistryPickerScreen.Kind.ITEMS);
            case "hiddenBlocks" -> EntryPicker.of(RegistryPickerScreen.Kind.BLOCKS);
            case "disallowWithSoulHardenList" -> EntryPicker.of(RegistryPickerScreen.Kind.ENCHANTMENTS);
            case "smeltingRecipes" -> EntryPicker.smeltingRecipe();
            default -> null;
        };
        // Any other key keeps the inherited list editor.
        if (picker == null) {
            return super.createList(key, spec, list);
        }

        // The picker list's title is a breadcrumb of this screen's title, the separator and the
        // list's translated name, ordered by the CRUMB key.
        return new Element(
            Component.translatable(SECTION, getTranslationComponent(key)),
            getTooltipComponent(key, null),
            sectionButton(key, button -> minecraft.setScreen(sectionCache.computeIfAbsent(key,
                k -> new PickerListScreen<T>(Context.list(context, this), key, Component.translatable(CRUMB, getTitle(), ConfigurationScreen.CRUMB_SEPARATOR, getTranslationComponent(key)), spec, list, picker)))),
            false
        );
    }
}
