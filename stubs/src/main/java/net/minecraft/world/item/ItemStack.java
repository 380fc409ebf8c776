// Stands in for Minecraft's ItemStack.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    public boolean isEmpty() {
        return item == Items.AIR;
    }
}
