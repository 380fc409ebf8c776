// Stands in for Minecraft's GuiGraphicsExtractor: records what is drawn, as text.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Records only text and color; font and position are ignored.
     */
    public void text(Font font, Component text, int x, int y, int color) {
        drawn.add(text.getString() + String.format(" #%08X", color));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill #%08X", color));
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.add("icon");
    }
}
