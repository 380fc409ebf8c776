/*
 * An Item subclass with no extra behavior beyond forwarding its properties.
 */
package com.brideren.armorplus.registry.item.tool;

import net.minecraft.world.item.Item;

public class APShovelItem extends Item {
    public APShovelItem(Properties properties) {
        super(properties);
    }
}
