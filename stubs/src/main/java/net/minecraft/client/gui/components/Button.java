// Stands in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    @Override
    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button build) {
        public Builder tooltip(Tooltip tooltip) {
            build.setTooltip(tooltip);
            return this;
        }

        /**
         * width and bounds ignore their arguments here, while Minecraft's builder sets size and
         * position from them.
         */
        public Builder width(int width) {
            return this;
        }

        public Builder bounds(int x, int y, int width, int height) {
            return this;
        }
    }
}
