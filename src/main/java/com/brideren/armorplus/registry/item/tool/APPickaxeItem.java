/*
 * A bare Item subclass whose constructor only passes its properties on.
 */
package com.brideren.armorplus.registry.item.tool;

import net.minecraft.world.item.Item;

public class APPickaxeItem extends Item {
    public APPickaxeItem(Properties properties) {
        super(properties);
    }
}
