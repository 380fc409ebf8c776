// Stands in for Minecraft's OptionsList.
package net.minecraft.client.gui.components;

import java.util.*;

import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractWidget {
    public final List<List<AbstractWidget>> rows = new ArrayList<>();

    public OptionsList() {
        super(Component.empty());
    }

    /**
     * Only records the pair as a row.
     */
    public void addSmall(AbstractWidget left, AbstractWidget right) {
        rows.add(right == null ? List.of(left) : List.of(left, right));
    }
}
