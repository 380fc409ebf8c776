/*
 * An Item subclass that only hands its properties to Item.
 */
package com.brideren.armorplus.registry.item.tool;

import net.minecraft.world.item.Item;

public class APBattleAxeItem extends Item {
    public APBattleAxeItem(Properties properties) {
        super(properties);
    }
}
