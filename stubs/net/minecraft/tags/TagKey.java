// Stand-in for Minecraft's TagKey: the items in the tag.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.Item;

public final class TagKey {
    public final Set<Item> items = new HashSet<>();
}
