/*
 * An Item subclass that adds nothing; its properties go straight to Item.
 */
package com.brideren.armorplus.registry.item.tool;

import net.minecraft.world.item.Item;

public class APMaceItem extends Item {
    public APMaceItem(Properties properties) {
        super(properties);
    }
}
