// Stand-in for Minecraft's MultiPlayerGameMode: a quick move of a menu slot into the player's inventory.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class MultiPlayerGameMode {
    public void m_171799_(int containerId, int slotIndex, int button, ClickType type, Player player) {
        // Only quick moves are handled here, locally, and no packet goes to the server.
        if (type == ClickType.QUICK_MOVE && player.containerMenu.f_38840_ == containerId) {
            Slot slot = player.containerMenu.f_38839_.get(slotIndex);
            player.inventory.add(slot.m_7993_());
            slot.set(ItemStack.EMPTY);
        }
    }
}
