/*
 * A plain Block subclass; its constructor only forwards the properties.
 */
package com.brideren.armorplus.registry.block;

import net.minecraft.world.level.block.Block;

public class APLavaBlock extends Block {
    public APLavaBlock(Properties properties) {
        super(properties);
    }
}
