/*
 * An Item subclass that forwards its properties and adds no behavior.
 */
package com.brideren.armorplus.registry.item.armor;

import net.minecraft.world.item.Item;

public class APArmorItem extends Item {
    public APArmorItem(Properties properties) {
        super(properties);
    }
}
