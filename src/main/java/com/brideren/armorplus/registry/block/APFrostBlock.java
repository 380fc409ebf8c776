/*
 * A Block subclass that adds nothing beyond the properties it receives.
 */
package com.brideren.armorplus.registry.block;

import net.minecraft.world.level.block.Block;

public class APFrostBlock extends Block {
    public APFrostBlock(Properties properties) {
        super(properties);
    }
}
