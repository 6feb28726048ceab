// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public record FireworkEffect(List<Color> colors, Type type, boolean flicker) {
    public enum Type { BALL_LARGE }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();
        /**
         * Null until with is called, unlike Bukkit, whose builder starts at BALL.
         */
        private Type type;
        private boolean flicker;

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder with(Type value) {
            type = value;
            return this;
        }

        public Builder withFlicker() {
            flicker = true;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(List.copyOf(colors), type, flicker);
        }
    }
}
