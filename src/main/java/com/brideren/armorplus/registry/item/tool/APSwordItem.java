/*
 * A plain Item subclass that passes its properties unchanged to Item.
 */
package com.brideren.armorplus.registry.item.tool;

import net.minecraft.world.item.Item;

public class APSwordItem extends Item {
    public APSwordItem(Properties properties) {
        super(properties);
    }
}
