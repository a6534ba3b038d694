// Stand-in for Forge's ScreenEvent: after a screen is built (it takes widgets) and after it is drawn.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static final class Init {
        public static final class Post extends ScreenEvent {
            public Post(Screen screen) {
                super(screen);
            }

            /**
             * Adds straight to the screen's widgets and accepts only a Button, unlike Forge, which
             * takes any GuiEventListener.
             */
            public void addListener(Button widget) {
                getScreen().widgets.add(widget);
            }
        }
    }

    public static final class Render {
        public static final class Post extends ScreenEvent {
            private final GuiGraphics graphics;

            public Post(Screen screen, GuiGraphics graphics) {
                super(screen);
                this.graphics = graphics;
            }

            public GuiGraphics getGuiGraphics() {
                return graphics;
            }
        }
    }
}
