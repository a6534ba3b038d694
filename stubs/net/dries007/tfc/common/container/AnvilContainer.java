// Stand-in for the TFC mod's anvil menu: its first four slots wrap the anvil's inventory.
package net.dries007.tfc.common.container;

import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public final class AnvilContainer extends AbstractContainerMenu {
    private final AnvilBlockEntity anvil;

    public AnvilContainer(AnvilBlockEntity anvil) {
        this.anvil = anvil;
        // Only the anvil's four slots are added; no player inventory slots are added.
        for (int i = 0; i < 4; i++) {
            f_38839_.add(new Slot(anvil.inventory, i, i));
        }
    }

    public AnvilBlockEntity getBlockEntity() {
        return anvil;
    }
}
