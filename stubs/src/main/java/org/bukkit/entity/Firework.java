// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) {
        super(EntityType.FIREWORK, location);
    }

    /**
     * Returns the live object here; Bukkit returns a copy.
     */
    public FireworkMeta getFireworkMeta() {
        return meta;
    }

    public void setFireworkMeta(FireworkMeta value) {
        meta = value;
        System.out.println("[world] firework at " + location + ": " + meta);
    }
}
