// Stand-in for Minecraft's RegistryAccess: passed on to recipes, holds nothing here.
package net.minecraft.core;

public final class RegistryAccess {
}
