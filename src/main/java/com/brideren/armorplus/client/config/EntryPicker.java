package com.brideren.armorplus.client.config;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;

/**
 * Supplies a guided picker for a config list. {@link APConfigSectionScreen} applies it to the known id lists; every
 * other list keeps the stock editor.
 */
public interface EntryPicker {

    /**
     * Whether the picker can be opened for real. When {@code false} the add button explains what is missing instead.
     */
    boolean isAvailable();

    /**
     * Opens the picker over the given screen; the picked entries are passed to {@code onAdd}.
     */
    void open(Screen parent, List<?> currentEntries, Consumer<List<String>> onAdd);

    /**
     * Picks registry ids of the given kind.
     */
    static EntryPicker of(RegistryPickerScreen.Kind kind) {
        return new EntryPicker() {
            @Override
            public boolean isAvailable() {
                return kind.isAvailable();
            }

            @Override
            public void open(Screen parent, List<?> currentEntries, Consumer<List<String>> onAdd) {
                // Entries are compared as strings, so existing values of any element type can be
                // matched against candidate ids.
                Set<String> existing = new HashSet<>();
                currentEntries.forEach(entry -> existing.add(Objects.toString(entry)));
                parent.getMinecraft().setScreen(new RegistryPickerScreen(parent, kind, existing, onAdd));
            }
        };
    }

    /**
     * Picks a source block and an output item, producing a `block id|item id` smelting recipe entry.
     */
    static EntryPicker smeltingRecipe() {
        return new EntryPicker() {
            @Override
            public boolean isAvailable() {
                // This picker browses only built-in registries, so it does not depend on a loaded
                // world.
                return true;
            }

            @Override
            public void open(Screen parent, List<?> currentEntries, Consumer<List<String>> onAdd) {
                Set<String> existing = new HashSet<>();
                // Only the block half of each entry counts as already added. For example,
                // "a:x|b:y" gives "a:x". An entry without "|" counts whole, trimmed.
                currentEntries.forEach(entry -> existing.add(Objects.toString(entry).split("\\|", -1)[0].trim()));
                // Blocks are picked first, then a single output item in a second picker. Both
                // pickers have the list screen as parent, so cancelling either one returns to the
                // list.
                parent.getMinecraft().setScreen(new RegistryPickerScreen(parent, RegistryPickerScreen.Kind.ALL_BLOCKS, existing,
                    blocks -> parent.getMinecraft().setScreen(new RegistryPickerScreen(parent, RegistryPickerScreen.Kind.ALL_ITEMS, Set.of(), true, results -> {
                        if (results.isEmpty()) {
                            return;
                        }
                        // Every picked block is paired with the one item. For example, blocks
                        // [a:x, a:z] with item b:y give ["a:x|b:y", "a:z|b:y"].
                        onAdd.accept(blocks.stream().map(block -> block + "|" + results.getFirst()).toList());
                    }))));
            }
        };
    }
}
