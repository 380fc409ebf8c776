package com.brideren.armorplus.client.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The registry list replacement: the stock {@link ConfigurationScreen.ConfigurationListScreen list editor} whose add
 * row gets a button opening the {@link EntryPicker registry picker}; added entries stay editable, removable, ordered
 * and undoable like any other list. The manual "new value" button remains when the spec supplies new elements.
 * Picked additions that repeat an existing entry or fail the spec's check are dropped.
 */
public class PickerListScreen<T> extends ConfigurationScreen.ConfigurationListScreen<T> {
    private final EntryPicker picker;

    public PickerListScreen(Context context, String key, Component title, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> valueList, EntryPicker picker) {
        super(context, key, title, spec, valueList);
        this.picker = picker;
    }

    @Override
    protected void createAddElementButton() {
        // No add row is shown once one more entry would exceed the size range. A multi-entry pick
        // can still overshoot the range, and addEntries rejects that case.
        if (!spec.getSizeRange().test(cfgList.size() + 1)) {
            return;
        }

        // The lambda reads cfgList when clicked, so the picker always sees the current list,
        // including undone or redone changes.
        Button pickButton = Button.builder(Component.translatable("armorplus.configuration.picker.open"), button -> picker.open(this, cfgList, this::addEntries))
            .width(150)
            .build();

        // An unavailable picker is still shown, but disabled, with a tooltip giving the reason.
        if (!picker.isAvailable()) {
            pickButton.active = false;
            pickButton.setTooltip(Tooltip.create(Component.translatable("armorplus.configuration.picker.unavailable")));
        }

        @SuppressWarnings("unchecked")
        Supplier<T> newElement = (Supplier<T>) spec.getNewElementSupplier();
        if (newElement == null) {
            // The empty placeholder fills the first slot, so the pick button keeps the second slot
            // when there is no manual add button.
            list.addSmall(new StringWidget(150, 20, Component.empty(), font), pickButton);
            return;
        }

        list.addSmall(pickButton, Button.builder(ConfigurationScreen.NEW_LIST_ELEMENT, button -> {
                List<T> newValue = new ArrayList<>(cfgList);
                newValue.add(newElement.get());
                setList(newValue);
            })
            .tooltip(Tooltip.create(Component.translatable("armorplus.configuration.picker.manual")))
            .build());
    }

    /**
     * The casts assume the list holds strings. Duplicates, both against the list and within ids,
     * are skipped.
     */
    private void addEntries(List<String> ids) {
        List<T> newValue = new ArrayList<>(cfgList);
        for (String id : ids) {
            if (!newValue.contains((T) id)) {
                newValue.add((T) id);
            }
        }
        // The batch is all or nothing. If nothing new remains, or the spec rejects the combined
        // list, the list is left as it was.
        if (newValue.size() == cfgList.size() || !spec.test(newValue)) {
            return;
        }
        setList(newValue);
    }

    /**
     * The undo entry holds the new list and the previous list. This relies on cfgList never being
     * mutated in place, so every change must build a new list.
     */
    private void setList(List<T> newValue) {
        undoManager.add(
            v -> {
                cfgList = v;
                onChanged(key);
            },
            newValue,
            v -> {
                cfgList = v;
                onChanged(key);
            },
            cfgList
        );
        // Rows are rebuilt so the new entries appear.
        rebuild();
    }
}
