// Stands in for Minecraft's game client and its ClientLevel.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public ClientLevel level;
    public Screen screen;
    private int width = 427;
    private int height = 240;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * A null screen stays null here; Minecraft shows the title screen instead when no level is
     * loaded.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        setScreen(screen);
    }

    public static class ClientLevel {
        private final Registry<Enchantment> enchantments = new Registry<>();

        public ClientLevel() {
            // Registers only three enchantments; a real world has every vanilla enchantment.
            for (String name : List.of("sharpness", "protection", "mending")) {
                enchantments.register(new Identifier("minecraft", name), new Enchantment(Component.translatable("enchantment.minecraft." + name)));
            }
        }

        public Registry.RegistryAccess registryAccess() {
            return new Registry.RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments));
        }
    }
}
