// Stand-in for Minecraft's GuiGraphics: keeps each drawn line for the host to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class GuiGraphics {
    public record Line(Component text, int x, int y, int colour, boolean shadow) {
    }

    public final List<Line> lines = new ArrayList<>();

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        lines.add(new Line(text, x, y, colour, shadow));
        // Returns x itself; the game returns the x just past the drawn text.
        return x;
    }
}
