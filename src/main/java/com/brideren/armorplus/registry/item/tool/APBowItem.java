/*
 * A plain Item subclass; the constructor just forwards its properties.
 */
package com.brideren.armorplus.registry.item.tool;

import net.minecraft.world.item.Item;

public class APBowItem extends Item {
    public APBowItem(Properties properties) {
        super(properties);
    }
}
