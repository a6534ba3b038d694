// Stand-in for Forge's MinecraftForge: its event bus is the real neoforged bus; a host may start a fresh one.
package net.minecraftforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class MinecraftForge {
    /**
     * Non-final here, unlike Forge's constant.
     */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
