// Stand-in for the TFC mod's Helpers: whether a stack's item is in a tag.
package net.dries007.tfc.util;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public final class Helpers {
    public static boolean isItem(ItemStack stack, TagKey tag) {
        return tag.items.contains(stack.m_41720_());
    }
}
