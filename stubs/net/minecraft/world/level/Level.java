// Stand-in for Minecraft's Level: only its registries are read.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public final class Level {
    private final RegistryAccess registries = new RegistryAccess();

    public RegistryAccess m_9598_() {
        return registries;
    }
}
