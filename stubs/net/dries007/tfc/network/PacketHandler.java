// Stand-in for the TFC mod's packet channel: packets for the server wait until the host runs the
// server's side.
package net.dries007.tfc.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public final class PacketHandler {
    public static final List<ScreenButtonPacket> toServer = new ArrayList<>();

    /**
     * The target is ignored here; packets queue until runServer instead of being sent.
     */
    public static void send(PacketDistributor target, ScreenButtonPacket packet) {
        toServer.add(packet);
    }

    /** The server's side: works each waiting packet as sent by {@code sender}. */
    public static void runServer(Player sender) {
        toServer.forEach(packet -> packet.handle(sender));
        toServer.clear();
    }
}
