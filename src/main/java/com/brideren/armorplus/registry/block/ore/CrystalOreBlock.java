/*
 * A Block subclass with no behavior of its own beyond Block's.
 */
package com.brideren.armorplus.registry.block.ore;

import net.minecraft.world.level.block.Block;

public class CrystalOreBlock extends Block {
    public CrystalOreBlock(Properties properties) {
        super(properties);
    }
}
