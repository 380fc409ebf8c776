// Stands in for the game client and its mod loader: shows each screen as text, takes commands (README).
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.lang.reflect.Constructor;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Main {
    /**
     * Unlike Minecraft's Main, which starts the game, this opens the mod's config screen and runs
     * one command per input line, beginning with help. It prints the screen after each command,
     * and on quit or at the end of input it writes every config as TOML.
     */
    public static void main(String[] args) throws Exception {
        ModContainer mod = load(args);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        Scanner in = new Scanner(System.in);
        for (String line = "help"; !line.equals("quit"); line = in.hasNextLine() ? in.nextLine() : "quit") {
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
            // IEventBus parameters get the bus and every other parameter gets the container,
            // whereas NeoForge's loader also fills a Dist parameter with the running side.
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
            case "row" -> Main.<ObjectSelectionList<?>>find(ObjectSelectionList.class).children().get(Integer.parseInt(words[1])).mouseClicked(new MouseButtonEvent(0, 0, 0), false);
            case "type" -> find(EditBox.class).setValue(line.substring(4).trim());
            case "back" -> minecraft.screen.onClose();
            case "resize" -> minecraft.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "join" -> minecraft.level = new Minecraft.ClientLevel();
            case "leave" -> minecraft.level = null;
            default -> System.out.println("commands: click N, row N, type TEXT, back, resize W H, join, leave, quit");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Class<? super T> type) {
        return (T) Minecraft.getInstance().screen.children().stream().filter(type::isInstance).findFirst().orElseThrow();
    }

    // An options list is numbered as its rows' widgets, a selection list not at all.
    private static Stream<AbstractWidget> widgets(AbstractWidget child) {
        return child instanceof OptionsList options ? options.rows.stream().flatMap(List::stream) : Stream.of(child).filter(widget -> !(widget instanceof ObjectSelectionList));
    }

    private static List<AbstractWidget> widgets(Screen screen) {
        return screen.children().stream().flatMap(Main::widgets).toList();
    }

    // After a frame: the title, the numbered widgets and what each list row draws.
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
            widgets(child).forEach(widget -> out.append("[").append(widgets.indexOf(widget)).append("] ").append(widget.getMessage().getString())
                .append(widget instanceof EditBox box ? " \"" + box.getValue() + "\"" : "").append(widget.active ? "" : " (inactive)")
                .append(widget.getTooltip() == null ? "" : " {" + widget.getTooltip().message().getString() + "}").append('\n'));
        }
        return out.toString();
    }
}
