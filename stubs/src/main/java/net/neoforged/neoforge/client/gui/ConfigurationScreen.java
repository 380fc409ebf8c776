// Stands in for NeoForge's ConfigurationScreen, its section screens and list editor.
package net.neoforged.neoforge.client.gui;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    public static final Component CRUMB_SEPARATOR = Component.literal(">");
    public static final Component NEW_LIST_ELEMENT = Component.literal("+");

    private final ModContainer mod;
    private final Screen parent;
    private final SectionFactory sectionScreen;

    public ConfigurationScreen(ModContainer mod, Screen parent, SectionFactory sectionScreen) {
        // The title is fixed English text here; NeoForge's title is translated.
        super(Component.literal(mod.getModInfo().getDisplayName() + " Configuration"));
        this.mod = mod;
        this.parent = parent;
        this.sectionScreen = sectionScreen;
    }

    @Override
    protected void init() {
        for (ModConfig config : mod.getConfigs()) {
            Component name = Component.literal(config.type().name());
            addRenderableWidget(Button.builder(name, button -> minecraft.setScreen(sectionScreen.create(this, config.type(), config, name))).build());
        }
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> minecraft.setScreen(parent)).build());
    }

    public interface SectionFactory {
        Screen create(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title);
    }

    public static class ConfigurationSectionScreen extends Screen {
        protected final Context context;
        protected final Map<String, Screen> sectionCache = new HashMap<>();
        protected OptionsList list;
        private final Map<String, Object> valueSpecs;
        private final Set<? extends UnmodifiableConfig.Entry> entrySet;

        public ConfigurationSectionScreen(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title) {
            this(new Context(modConfig.modId(), parent), parent, modConfig.spec().getSpec().valueMap(), null, modConfig.spec().getValues().entrySet(), title);
        }

        public ConfigurationSectionScreen(Context parentContext, Screen parent, Map<String, Object> valueSpecs, String key, Set<? extends UnmodifiableConfig.Entry> entrySet, Component title) {
            super(title);
            this.context = Context.list(parentContext, parent);
            this.valueSpecs = valueSpecs;
            this.entrySet = entrySet;
        }

        @Override
        protected void init() {
            list = addRenderableWidget(new OptionsList());
            for (UnmodifiableConfig.Entry entry : entrySet) {
                Object spec = valueSpecs.get(entry.getKey());
                // Only subsections and list values are handled, and every other entry is cast to a
                // list spec; NeoForge also builds editors for booleans, numbers, enums and
                // strings.
                Element element = entry.getRawValue() instanceof UnmodifiableConfig values
                    ? createSection(entry.getKey(), (UnmodifiableConfig) spec, values)
                    : createList(entry.getKey(), (ModConfigSpec.ListValueSpec) spec, entry.getRawValue());
                if (element != null) {
                    list.addSmall(new StringWidget(150, 20, element.name(), font), element.widget());
                }
            }
            addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).build());
        }

        @Override
        public void onClose() {
            minecraft.setScreen(context.parent());
        }

        protected Component getTranslationComponent(String key) {
            return Component.translatable(context.modId() + ".configuration." + key);
        }

        protected Component getTooltipComponent(String key, ModConfigSpec.Range<?> range) {
            // The range is ignored here; NeoForge adds its bounds to the tooltip.
            return Component.translatable(context.modId() + ".configuration." + key + ".tooltip");
        }

        protected Element createSection(String key, UnmodifiableConfig subconfig, UnmodifiableConfig subsection) {
            return opening(key, () -> new ConfigurationSectionScreen(context, this, subconfig.valueMap(), key, subsection.entrySet(), getTranslationComponent(key)));
        }

        protected <T> Element createList(String key, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> list) {
            return opening(key, () -> new ConfigurationListScreen<>(Context.list(context, this), key, getTranslationComponent(key), spec, list));
        }

        private Element opening(String key, Supplier<Screen> screen) {
            Component name = getTranslationComponent(key);
            return new Element(name, null, Button.builder(name, button -> minecraft.setScreen(sectionCache.computeIfAbsent(key, k -> screen.get()))).build(), false);
        }

        public record Context(String modId, Screen parent) {
            public static Context list(Context parentContext, Screen parent) {
                return new Context(parentContext.modId(), parent);
            }
        }

        public record Element(Component name, Component tooltip, AbstractWidget widget, boolean undoable) {
        }
    }

    public static class ConfigurationListScreen<T> extends ConfigurationSectionScreen {
        protected final String key;
        protected final ModConfigSpec.ListValueSpec spec;
        protected final UndoManager undoManager = new UndoManager();
        protected List<T> cfgList;
        private final ModConfigSpec.ConfigValue<List<T>> valueList;
        private boolean changed;

        public ConfigurationListScreen(Context context, String key, Component title, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> valueList) {
            super(context, context.parent(), Map.of(), key, Set.of(), title);
            this.key = key;
            this.spec = spec;
            this.valueList = valueList;
            this.cfgList = new ArrayList<>(valueList.get());
        }

        @Override
        protected void init() {
            list = addRenderableWidget(new OptionsList());
            // Elements show only as text here, unlike NeoForge, whose list screen edits each
            // element.
            cfgList.forEach(value -> list.addSmall(new StringWidget(150, 20, Component.literal(String.valueOf(value)), font), null));
            createAddElementButton();
            addRenderableWidget(Button.builder(Component.literal("Undo"), button -> step(undoManager.undos, undoManager.redos, 1)).build()).active = !undoManager.undos.isEmpty();
            addRenderableWidget(Button.builder(Component.literal("Redo"), button -> step(undoManager.redos, undoManager.undos, 0)).build()).active = !undoManager.redos.isEmpty();
            addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).build());
        }

        // A change is {redo, undo}: a step runs one and moves the change to the other stack.
        private void step(List<Runnable[]> from, List<Runnable[]> to, int setter) {
            to.add(from.removeLast());
            to.getLast()[setter].run();
            rebuild();
        }

        // Left out: the lists here that get an add row are PickerListScreens.
        protected void createAddElementButton() {
        }

        protected void onChanged(String key) {
            changed = true;
        }

        protected void rebuild() {
            init(minecraft, width, height);
        }

        @Override
        public void onClose() {
            if (changed) {
                valueList.set(cfgList);
            }
            super.onClose();
        }
    }

    public static class UndoManager {
        private final List<Runnable[]> undos = new ArrayList<>();
        private final List<Runnable[]> redos = new ArrayList<>();

        public <V> void add(Consumer<V> newSetter, V newValue, Consumer<V> oldSetter, V oldValue) {
            newSetter.accept(newValue);
            undos.add(new Runnable[] {() -> newSetter.accept(newValue), () -> oldSetter.accept(oldValue)});
            redos.clear();
        }
    }
}
