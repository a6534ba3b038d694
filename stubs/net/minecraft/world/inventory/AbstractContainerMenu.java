// Stand-in for Minecraft's AbstractContainerMenu: its id and its slots in order.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public class AbstractContainerMenu {
    private static int nextId;
    public final int f_38840_ = ++nextId;
    public final List<Slot> f_38839_ = new ArrayList<>();
}
