// Stands in for the game's player inventory: a list of slots that stacks are added to.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        items.add(stack.copy());
        stack.setCount(0);
        return true;
    }
}
