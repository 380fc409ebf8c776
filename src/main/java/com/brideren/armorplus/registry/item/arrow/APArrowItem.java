/*
 * A plain Item subclass; it only forwards the properties it is given.
 */
package com.brideren.armorplus.registry.item.arrow;

import net.minecraft.world.item.Item;

public class APArrowItem extends Item {
    public APArrowItem(Properties properties) {
        super(properties);
    }
}
