/*
 * An Item subclass with no added behavior; its properties pass straight to Item.
 */
package com.brideren.armorplus.registry.item.special;

import net.minecraft.world.item.Item;

public class SoulItem extends Item {
    public SoulItem(Properties properties) {
        super(properties);
    }
}
