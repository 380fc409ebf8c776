/*
 * Builds a screen for picking ids from a registry. The constructor collects one Candidate per
 * registry entry for the given Kind and picks the category list once. init then lays out the
 * category dropdown, the search field, the row list and the bottom buttons. Changing the category
 * or the query calls refresh, which rebuilds the rows from shown(). Clicking a row toggles its id
 * in the selected set, but ids in the existing set are never selected. Confirming copies the
 * selection, restores the parent screen and then hands the ids to the callback. Single mode keeps
 * at most one id selected.
 */
package com.brideren.armorplus.client.config;

import com.brideren.armorplus.registry.block.APFrostBlock;
import com.brideren.armorplus.registry.block.APLavaBlock;
import com.brideren.armorplus.registry.block.ore.CrystalOreBlock;
import com.brideren.armorplus.registry.item.armor.APArmorItem;
import com.brideren.armorplus.registry.item.arrow.APArrowItem;
import com.brideren.armorplus.registry.item.special.SoulItem;
import com.brideren.armorplus.registry.item.tool.APBattleAxeItem;
import com.brideren.armorplus.registry.item.tool.APBowItem;
import com.brideren.armorplus.registry.item.tool.APMaceItem;
import com.brideren.armorplus.registry.item.tool.APPickaxeItem;
import com.brideren.armorplus.registry.item.tool.APShovelItem;
import com.brideren.armorplus.registry.item.tool.APSwordItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

/**
 * Searchable picker over registry entries: one row per entry with the icon, a localized name and the id underneath,
 * a category dropdown, a search field, "select shown" and multi-select with explicit confirmation. ArmorPlus items
 * and blocks are grouped into themed categories, other kinds by mod.
 */
@SuppressWarnings({"deprecation", "UnstableApiUsage"})
public class RegistryPickerScreen extends Screen {
    // Row height in pixels. The two text lines at offsets 1 and 11 and the vertically centred
    // 16-pixel icon fit inside it.
    private static final int ROW_HEIGHT = 22;

    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_GRAY = 0xFF909090;
    private static final int COLOR_SELECTED = 0xFF55FF55;
    /**
     * The translucent green of the selected row, the selection color above at 25 percent.
     */
    private static final int COLOR_SELECTED_BG = 0x4055FF55;

    // Accepts every candidate. It heads each category list and is the starting category.
    private static final Category ALL = Category.of("all", c -> true);
    // Item categories test the registry object with instanceof or the id suffix. A candidate may
    // match more than one themed category, but "materials" matches exactly the items that fail
    // every other themed test, so no item is left without a category beyond "all".
    private static final List<Category> ITEM_CATEGORIES = List.of(ALL,
        Category.of("armor", c -> c.entry() instanceof APArmorItem),
        Category.of("weapons", c -> c.entry() instanceof APSwordItem || c.entry() instanceof APBattleAxeItem || c.entry() instanceof APPickaxeItem
            || c.entry() instanceof APShovelItem || c.entry() instanceof APBowItem || c.entry() instanceof APMaceItem),
        Category.of("arrows", c -> c.entry() instanceof APArrowItem),
        Category.of("souls", c -> c.entry() instanceof SoulItem),
        Category.of("bases", c -> c.id().endsWith("_base")),
        Category.of("materials", c -> !(c.entry() instanceof APArmorItem) && !(c.entry() instanceof APSwordItem)
            && !(c.entry() instanceof APBattleAxeItem) && !(c.entry() instanceof APPickaxeItem)
            && !(c.entry() instanceof APShovelItem) && !(c.entry() instanceof APBowItem)
            && !(c.entry() instanceof APMaceItem) && !(c.entry() instanceof APArrowItem)
            && !(c.entry() instanceof SoulItem) && !c.id().endsWith("_base")));
    // Block categories follow the same pattern, using substring tests on the id. "other_blocks"
    // takes every block that no other block category matches.
    private static final List<Category> BLOCK_CATEGORIES = List.of(ALL,
        Category.of("ores", c -> c.entry() instanceof CrystalOreBlock || c.entry() instanceof APLavaBlock || c.entry() instanceof APFrostBlock),
        Category.of("stone_bricks", c -> c.id().contains("_stone_brick")),
        Category.of("castle_blocks", c -> c.id().contains("_castle_block")),
        Category.of("other_blocks", c -> !(c.entry() instanceof CrystalOreBlock) && !(c.entry() instanceof APLavaBlock)
            && !(c.entry() instanceof APFrostBlock) && !c.id().contains("_stone_brick") && !c.id().contains("_castle_block")));

    private final Screen parent;
    // Ids already in the config list. Their rows are drawn grey, and both toggle and toggleShown
    // skip them.
    private final Set<String> existing;
    private final boolean single;
    private final Consumer<List<String>> onConfirm;
    private final List<Candidate> candidates;
    private final List<Category> categories;

    // Insertion order is kept, so the confirmed list follows the order in which rows were clicked.
    private final Set<String> selected = new LinkedHashSet<>();
    // The category and query live in fields rather than widgets, so a repeated init restores them
    // into the new dropdown and search field.
    private Category category = ALL;
    private String query = "";

    // Null until init runs, which is why refresh and extractRenderState check for null.
    private PickerList pickerList;
    private Button confirmButton;

    public RegistryPickerScreen(Screen parent, Kind kind, Set<String> existing, Consumer<List<String>> onConfirm) {
        this(parent, kind, existing, false, onConfirm);
    }

    /**
     * @param single when {@code true} only one entry can be selected at a time.
     */
    public RegistryPickerScreen(Screen parent, Kind kind, Set<String> existing, boolean single, Consumer<List<String>> onConfirm) {
        super(Component.translatable(kind.titleKey));
        this.parent = parent;
        this.existing = existing;
        this.single = single;
        this.onConfirm = onConfirm;
        // ITEMS and BLOCKS keep only entries in the "armorplus" namespace. ALL_BLOCKS and
        // ALL_ITEMS keep every entry except air.
        this.candidates = switch (kind) {
            case ITEMS -> collectItems(true);
            case BLOCKS -> collectBlocks(true);
            case ALL_BLOCKS -> collectBlocks(false);
            case ALL_ITEMS -> collectItems(false);
            case ENCHANTMENTS -> collectEnchantments();
        };
        // Only ITEMS and BLOCKS use the themed categories. Every other kind is grouped by the
        // namespaces found among its candidates.
        this.categories = switch (kind) {
            case ITEMS -> ITEM_CATEGORIES;
            case BLOCKS -> BLOCK_CATEGORIES;
            default -> namespaceCategories(candidates);
        };
    }

    /**
     * The registry whose entries the picker browses.
     */
    public enum Kind {
        ITEMS("items"),
        BLOCKS("blocks"),
        ALL_BLOCKS("all_blocks"),
        ALL_ITEMS("all_items"),
        ENCHANTMENTS("enchantments");

        private final String titleKey;

        Kind(String titleKey) {
            // The title translation key is the fixed prefix followed by the constant's own suffix,
            // for example "…picker.title.blocks".
            this.titleKey = "armorplus.configuration.picker.title." + titleKey;
        }

        public boolean isAvailable() {
            // Enchantments are read from the loaded level's registries, so that kind needs a
            // world. Every other kind is always available.
            return this != ENCHANTMENTS || Minecraft.getInstance().level != null;
        }
    }

    private static List<Candidate> collectItems(boolean armorPlusOnly) {
        List<Candidate> result = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            // With armorPlusOnly set, items outside the namespace and block items are skipped, so
            // blocks appear only in block pickers. Without it, only air is skipped.
            if (armorPlusOnly ? !id.getNamespace().equals("armorplus") || item instanceof BlockItem : item == Items.AIR) {
                continue;
            }
            // The Item itself is stored so the category predicates can test it with instanceof.
            result.add(new Candidate(id.toString(), icon(item), Component.translatable(item.getDescriptionId()), item));
        }
        return result;
    }

    /**
     * The item's default stack, or an empty stack while its components are not bound yet.
     */
    private static ItemStack icon(Item item) {
        return item.builtInRegistryHolder().areComponentsBound() ? new ItemStack(item) : ItemStack.EMPTY;
    }

    private static List<Candidate> collectBlocks(boolean armorPlusOnly) {
        List<Candidate> result = new ArrayList<>();
        for (Block block : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            // For the full block list, any block whose default state is air is skipped.
            if (armorPlusOnly ? !id.getNamespace().equals("armorplus") : block.defaultBlockState().isAir()) {
                continue;
            }
            // A block with no item form maps to air, which gives an empty stack, so its row draws
            // no icon.
            result.add(new Candidate(id.toString(), icon(block.asItem()), block.getName(), block));
        }
        return result;
    }

    private static List<Candidate> collectEnchantments() {
        List<Candidate> result = new ArrayList<>();
        Minecraft minecraft = Minecraft.getInstance();
        // Without a level the list is empty. Kind.isAvailable keeps the add button disabled in
        // that case.
        if (minecraft.level == null) {
            return result;
        }
        Registry<Enchantment> registry = minecraft.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        ItemStack book = icon(Items.ENCHANTED_BOOK);
        // The id comes from each holder's resource key, and every row shares one enchanted-book
        // icon.
        registry.listElements().forEach(holder -> result.add(new Candidate(holder.key().identifier().toString(), book, holder.value().description(), holder.value())));
        // Only enchantments are sorted by id. Items and blocks keep registry iteration order.
        result.sort(Comparator.comparing(Candidate::id));
        return result;
    }

    /**
     * Categories by mod, labeled by its display name.
     */
    private static List<Category> namespaceCategories(List<Candidate> candidates) {
        List<Category> result = new ArrayList<>();
        result.add(ALL);
        // The TreeSet removes duplicate namespaces and sorts them, which fixes the order of
        // categories after "all".
        Set<String> namespaces = new TreeSet<>();
        candidates.forEach(c -> namespaces.add(namespace(c.id())));
        for (String namespace : namespaces) {
            // The label is the loaded mod's display name when a mod with that id exists, otherwise
            // the raw namespace.
            Component label = Component.literal(ModList.get().getModContainerById(namespace)
                .map(container -> container.getModInfo().getDisplayName())
                .orElse(namespace));
            result.add(new Category(label, c -> namespace(c.id()).equals(namespace)));
        }
        return result;
    }

    // An id with no colon counts as "minecraft". For example, "stone" gives "minecraft" and
    // "armorplus:x" gives "armorplus".
    private static String namespace(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? "minecraft" : id.substring(0, colon);
    }

    @Override
    protected void init() {
        // The dropdown spans cx-155 to cx-5 and the search field spans cx+5 to cx+155, leaving a
        // 10-pixel gap at the centre.
        int cx = width / 2;

        // The dropdown starts at the current category, so a repeated init keeps the user's choice.
        addRenderableWidget(CycleButton.builder(Category::label, category)
            .withValues(categories)
            .create(cx - 155, 22, 150, 20, Component.translatable("armorplus.configuration.picker.category"), (button, value) -> {
                category = value;
                refresh();
            }));

        EditBox search = addRenderableWidget(new EditBox(font, cx + 5, 22, 150, 20, Component.translatable("armorplus.configuration.picker.search")));
        search.setHint(Component.translatable("armorplus.configuration.picker.search"));
        search.setValue(query);
        // Every edit stores the raw text and refilters at once. shown() lowercases and trims it.
        search.setResponder(value -> {
            query = value;
            refresh();
        });

        // The list starts at y=50 and stops 36 pixels above the bottom, leaving room for the
        // button row at height-28.
        pickerList = addRenderableWidget(new PickerList(minecraft, width, height - 50 - 36, 50));

        Button toggleShown = addRenderableWidget(Button.builder(Component.translatable("armorplus.configuration.picker.select_shown"), button -> toggleShown())
            .bounds(cx - 155, height - 28, 100, 20)
            .build());
        // "Select shown" can add many ids at once, so it stays disabled in single mode.
        toggleShown.active = !single;

        confirmButton = addRenderableWidget(Button.builder(confirmLabel(), button -> confirm())
            .bounds(cx - 50, height - 28, 100, 20)
            .build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> onClose())
            .bounds(cx + 55, height - 28, 100, 20)
            .build());

        // The first fill happens only after pickerList exists, because refresh returns early while
        // it is null.
        refresh();
    }

    private List<Candidate> shown() {
        // A blank query keeps every candidate in the category. Otherwise the lowered query must
        // appear in the id or in the lowercased localized name. For example, " Stone " becomes
        // "stone".
        String q = query.toLowerCase(Locale.ROOT).trim();
        return candidates.stream()
            .filter(category.test())
            .filter(c -> q.isEmpty() || c.id().contains(q) || c.name().getString().toLowerCase(Locale.ROOT).contains(q))
            .toList();
    }

    private void refresh() {
        if (pickerList == null) {
            return;
        }
        pickerList.setEntries(shown());
        // The scroll resets so a new result set starts at its top row.
        pickerList.setScrollAmount(0);
    }

    private void toggleShown() {
        // If every addable shown id is already selected, this deselects them all, and otherwise it
        // selects them all. For example, with 3 addable rows and 1 selected, it adds the other 2,
        // and a second press removes all 3. When nothing is addable, containsAll is true and
        // nothing changes.
        List<String> addable = shown().stream().map(Candidate::id).filter(id -> !existing.contains(id)).toList();
        if (selected.containsAll(addable)) {
            addable.forEach(selected::remove);
        } else {
            selected.addAll(addable);
        }
        updateConfirm();
    }

    private void toggle(Candidate candidate) {
        if (existing.contains(candidate.id())) {
            return;
        }
        // When remove returns false the id was not selected, so it is added. In single mode the
        // previous choice is cleared first, so the new one replaces it.
        if (!selected.remove(candidate.id())) {
            if (single) {
                selected.clear();
            }
            selected.add(candidate.id());
        }
        updateConfirm();
    }

    private Component confirmLabel() {
        // Single mode shows "Done". Multi-select shows a label with the selection count.
        return single ? CommonComponents.GUI_DONE : Component.translatable("armorplus.configuration.picker.add", selected.size());
    }

    private void updateConfirm() {
        confirmButton.setMessage(confirmLabel());
        confirmButton.active = !selected.isEmpty();
    }

    private void confirm() {
        // The selection is copied and the parent restored before the callback runs. A callback
        // that opens another screen, such as the smelting picker's second step, would otherwise be
        // replaced by onClose.
        List<String> result = new ArrayList<>(selected);
        onClose();
        onConfirm.accept(result);
    }

    @Override
    public void onClose() {
        // Cancel and Escape both return to the parent without calling onConfirm.
        minecraft.setScreen(parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, 8, COLOR_WHITE);
        // Confirm's active state is recomputed every frame after init, matching updateConfirm.
        if (confirmButton != null) {
            confirmButton.active = !selected.isEmpty();
        }
    }

    // The icon may be empty, name is the localized label, and entry is the registry object the
    // category tests inspect.
    private record Candidate(String id, ItemStack icon, Component name, Object entry) {
    }

    // The label is shown in the dropdown, and test filters candidates in shown().
    private record Category(Component label, Predicate<Candidate> test) {
        static Category of(String key, Predicate<Candidate> test) {
            return new Category(Component.translatable("armorplus.configuration.picker.category." + key), test);
        }
    }

    private class PickerList extends ObjectSelectionList<PickerEntry> {
        PickerList(Minecraft minecraft, int width, int height, int y) {
            super(minecraft, width, height, y, ROW_HEIGHT);
        }

        /**
         * Rows are rebuilt from scratch on each refresh.
         */
        void setEntries(List<Candidate> shown) {
            clearEntries();
            shown.forEach(candidate -> addEntry(new PickerEntry(candidate)));
        }

        @Override
        public int getRowWidth() {
            // Rows have a fixed width of 300 pixels, whatever the screen width.
            return 300;
        }
    }

    private class PickerEntry extends ObjectSelectionList.Entry<PickerEntry> {
        private final Candidate candidate;

        PickerEntry(Candidate candidate) {
            this.candidate = candidate;
        }

        @Override
        public Component getNarration() {
            return candidate.name();
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // "Added" means the id is already in the config list, and "picked" means it is in the
            // current selection.
            boolean added = existing.contains(candidate.id());
            boolean picked = selected.contains(candidate.id());
            int x = getContentX();
            int y = getContentY();

            if (picked) {
                graphics.fill(x, y, getContentRight(), getContentBottom(), COLOR_SELECTED_BG);
            }
            // The 16-pixel icon is centred vertically, and an empty stack draws nothing.
            if (!candidate.icon().isEmpty()) {
                graphics.item(candidate.icon(), x + 2, y + (getContentHeight() - 16) / 2);
            }

            int textX = x + 22;
            // Name colour precedence: grey for already added, then green for picked, otherwise
            // white.
            graphics.text(font, candidate.name(), textX, y + 1, added ? COLOR_GRAY : picked ? COLOR_SELECTED : COLOR_WHITE);
            // Already-added rows replace the plain id line with a translated note that includes
            // the id.
            Component sub = added
                ? Component.translatable("armorplus.configuration.picker.already_added", candidate.id())
                : Component.literal(candidate.id());
            graphics.text(font, sub, textX, y + 11, COLOR_GRAY);
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Any click toggles the row and is always reported as handled.
            toggle(candidate);
            return true;
        }
    }
}
