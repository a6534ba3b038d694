// Stand-in for the TFC mod's screen button packet: on the server, the anvil of the sender's open
// menu works the step whose ordinal is the button id.
package net.dries007.tfc.network;

import net.dries007.tfc.common.capabilities.forge.ForgeStep;
import net.dries007.tfc.common.container.AnvilContainer;
import net.minecraft.world.entity.player.Player;

public record ScreenButtonPacket(int buttonId, Object extra) {
    public void handle(Player sender) {
        // The extra value is ignored here, and the anvil works the step directly.
        if (sender.containerMenu instanceof AnvilContainer anvil) {
            anvil.getBlockEntity().work(ForgeStep.VALUES[buttonId]);
        }
    }
}
