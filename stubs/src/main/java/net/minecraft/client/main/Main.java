// Stands in for the game client and its mod loader: loads the @Mod classes named as arguments, opens the mod's config
// screen as the mods list's Config button does, then prints each screen as text and runs the commands read from stdin.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Main {
    public static void main(String[] args) throws Exception {
        ModContainer mod = load(args);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        Scanner in = new Scanner(System.in);
        for (String line = "help"; !line.equals("quit"); line = in.hasNextLine() ? in.nextLine() : "quit") {
            System.out.println("> " + line);
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("cannot do that here: " + e);
            }
            System.out.print(print(minecraft.screen));
        }
        mod.getConfigs().forEach(config -> System.out.print(TomlFormat.instance().createWriter().writeToString(config.data())));
    }

    public static ModContainer load(String... classNames) throws Exception {
        String modId = Class.forName(classNames[0]).getAnnotation(Mod.class).value();
        Config toml = TomlFormat.instance().createParser().parse(Main.class.getResource("/META-INF/neoforge.mods.toml"));
        Config info = toml.<List<Config>>get("mods").stream().filter(entry -> modId.equals(entry.get("modId"))).findFirst().orElseThrow();
        ModContainer mod = new ModContainer(new ModContainer.IModInfo(modId, info.get("displayName")));
        ModList.get().add(new ModContainer(new ModContainer.IModInfo("minecraft", "Minecraft")));
        ModList.get().add(mod);
        IEventBus bus = BusBuilder.builder().build();
        for (String className : classNames) {
            Constructor<?> constructor = Class.forName(className).getConstructors()[0];
            constructor.newInstance(Stream.of(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? bus : mod).toArray());
        }
        return mod;
    }

    public static void command(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        String[] words = line.split(" ");
        switch (words[0]) {
            case "click" -> {
                AbstractWidget widget = widgets(minecraft.screen).get(Integer.parseInt(words[1]));
                if (widget.active) {
                    widget.onPress();
                }
            }
            case "row" -> ((ObjectSelectionList<?>) find(ObjectSelectionList.class)).children().get(Integer.parseInt(words[1])).mouseClicked(new MouseButtonEvent(0, 0, 0), false);
            case "type" -> find(EditBox.class).setValue(line.substring(4).trim());
            case "back" -> minecraft.screen.onClose();
            case "resize" -> minecraft.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "join" -> minecraft.level = new Minecraft.ClientLevel();
            case "leave" -> minecraft.level = null;
            default -> System.out.println("commands: click N, row N, type TEXT, back, resize W H, join, leave, quit");
        }
    }

    private static <T> T find(Class<T> type) {
        return Minecraft.getInstance().screen.children().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    // The widgets of a screen element: the rows of an options list, none for a selection list.
    private static List<AbstractWidget> widgets(AbstractWidget child) {
        return child instanceof OptionsList options ? options.rows.stream().flatMap(List::stream).toList() : child instanceof ObjectSelectionList<?> ? List.of() : List.of(child);
    }

    private static List<AbstractWidget> widgets(Screen screen) {
        return screen.children().stream().flatMap(child -> widgets(child).stream()).toList();
    }

    // The screen after a frame: its title, its widgets numbered, and what each row of its selection list draws.
    public static String print(Screen screen) {
        if (screen == null) {
            return "(no screen)\n";
        }
        screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        List<AbstractWidget> widgets = widgets(screen);
        StringBuilder out = new StringBuilder("== " + screen.getTitle().getString() + " ==\n");
        for (AbstractWidget child : screen.children()) {
            if (child instanceof ObjectSelectionList<?> list) {
                for (var row : list.children()) {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    row.extractContent(graphics, 0, 0, false, 0);
                    out.append("  row ").append(list.children().indexOf(row)).append(": ").append(String.join(" | ", graphics.drawn)).append('\n');
                }
            }
            for (AbstractWidget widget : widgets(child)) {
                out.append("[").append(widgets.indexOf(widget)).append("] ").append(widget.getMessage().getString())
                    .append(widget instanceof EditBox box ? " \"" + box.getValue() + "\"" : "").append(widget.active ? "" : " (inactive)")
                    .append(widget.getTooltip() == null ? "" : " {" + widget.getTooltip().message().getString() + "}").append('\n');
            }
        }
        return out.toString();
    }
}
