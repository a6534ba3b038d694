// Stand-in for Forge's TickEvent: the client tick, posted at its start and end.
package net.minecraftforge.event;

import net.neoforged.bus.api.Event;

public final class TickEvent {
    public enum Phase { START, END }

    public static final class ClientTickEvent extends Event {
        public final Phase phase;

        /**
         * Only phase here; Forge adds type, side.
         */
        public ClientTickEvent(Phase phase) {
            this.phase = phase;
        }
    }
}
