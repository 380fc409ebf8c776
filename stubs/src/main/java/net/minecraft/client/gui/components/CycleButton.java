// Stands in for Minecraft's CycleButton.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Builder<T> builder;
    private final OnValueChange<T> listener;
    private T value;

    private CycleButton(Builder<T> builder, Component name, OnValueChange<T> listener) {
        super(Component.empty());
        setMessage(() -> name.getString() + ": " + builder.labeler.apply(value).getString());
        this.builder = builder;
        this.value = builder.initial;
        this.listener = listener;
    }

    public static <T> Builder<T> builder(Function<T, Component> labeler, T initial) {
        return new Builder<>(labeler, initial, List.of());
    }

    @Override
    public void onPress() {
        // Always steps forward here; Minecraft's CycleButton steps backward while shift is held.
        value = builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size());
        listener.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public record Builder<T>(Function<T, Component> labeler, T initial, List<T> values) {
        public Builder<T> withValues(List<T> values) {
            return new Builder<>(labeler, initial, values);
        }

        /**
         * Ignores position and size, which Minecraft's create uses to place the button.
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> listener) {
            return new CycleButton<>(this, name, listener);
        }
    }
}
