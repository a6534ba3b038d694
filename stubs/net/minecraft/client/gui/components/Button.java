// Stand-in for Minecraft's Button: a label, bounds and tooltip; pressing runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Button {
    public interface OnPress {
        void onPress(Button button);
    }

    public Component label;
    public int x, y, width, height;
    public Tooltip tooltip;
    private final OnPress onPress;

    private Button(Component label, OnPress onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component label, OnPress onPress) {
        return new Builder(new Button(label, onPress));
    }

    public void m_93666_(Component label) {
        this.label = label;
    }

    public void press() {
        onPress.onPress(this);
    }

    public static final class Builder {
        private final Button button;

        private Builder(Button button) {
            this.button = button;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Builder m_257505_(Tooltip tooltip) {
            button.tooltip = tooltip;
            return this;
        }

        /**
         * Every build returns the same button object here, whereas the game makes a new button on
         * each build.
         */
        public Button m_253136_() {
            return button;
        }
    }
}
