// Stand-in for Minecraft's ClickType: the shift-click the mod uses.
package net.minecraft.world.inventory;

public enum ClickType { QUICK_MOVE }
