// Stand-in for the TFC mod's anvil screen: its panel and its menu.
package net.dries007.tfc.client.screen;

import net.dries007.tfc.common.container.AnvilContainer;
import net.minecraft.client.gui.screens.Screen;

public final class AnvilScreen extends Screen {
    private final AnvilContainer menu;
    private final int left, top, width;

    /**
     * The panel position and width are fixed here; Minecraft's container screens compute them in
     * init.
     */
    public AnvilScreen(AnvilContainer menu, int left, int top, int width) {
        this.menu = menu;
        this.left = left;
        this.top = top;
        this.width = width;
    }

    public int getGuiLeft() {
        return left;
    }

    public int getGuiTop() {
        return top;
    }

    public int getXSize() {
        return width;
    }

    public AnvilContainer m_6262_() {
        return menu;
    }
}
