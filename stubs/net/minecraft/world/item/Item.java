// Stand-in for Minecraft's Item: a name and a registry number handed out as items are made.
package net.minecraft.world.item;

public final class Item {
    private static int count;
    private final int id = count++;
    private final String name;

    public Item(String name) {
        this.name = name;
    }

    /**
     * Ids follow creation order here, not a registry.
     */
    public static int m_41393_(Item item) {
        return item.id;
    }

    @Override
    public String toString() {
        return name;
    }
}
