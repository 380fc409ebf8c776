// Stands in for Minecraft's ObjectSelectionList.
package net.minecraft.client.gui.components;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> entries = new ArrayList<>();
    private final int width;
    private final int y;
    private final int itemHeight;

    protected ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(Component.empty());
        this.width = width;
        this.y = y;
        this.itemHeight = itemHeight;
    }

    public List<E> children() {
        return entries;
    }

    protected void clearEntries() {
        entries.clear();
    }

    protected void addEntry(E entry) {
        entry.list = this;
        entries.add(entry);
    }

    /**
     * Ignored here, so rows never scroll and getContentY adds no scroll offset; Minecraft's list
     * scrolls and shifts rows by the amount.
     */
    public void setScrollAmount(double amount) {
    }

    public int getRowWidth() {
        return 220;
    }

    public abstract static class Entry<E extends Entry<E>> {
        ObjectSelectionList<?> list;

        public abstract Component getNarration();

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            return false;
        }

        public int getContentX() {
            return (list.width - list.getRowWidth()) / 2;
        }

        public int getContentY() {
            return list.y + 2 + list.entries.indexOf(this) * list.itemHeight;
        }

        public int getContentHeight() {
            return list.itemHeight - 4;
        }

        public int getContentRight() {
            return getContentX() + list.getRowWidth();
        }

        public int getContentBottom() {
            return getContentY() + getContentHeight();
        }
    }
}
