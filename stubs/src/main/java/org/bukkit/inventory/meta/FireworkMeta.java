// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
    private final List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public void addEffects(FireworkEffect... added) {
        effects.addAll(Arrays.asList(added));
    }

    /**
     * Any int is taken; Bukkit rejects a negative power.
     */
    public void setPower(int value) {
        power = value;
    }

    @Override
    public String toString() {
        return "power " + power + ", " + effects;
    }
}
