// Stand-in for Forge's PacketDistributor: the one target the mod uses, the server.
package net.minecraftforge.network;

public final class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();

    /**
     * Returns itself; Forge returns a PacketTarget.
     */
    public PacketDistributor noArg() {
        return this;
    }
}
