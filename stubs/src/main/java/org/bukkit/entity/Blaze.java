// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Blaze extends LivingEntity {
    public Blaze(Location location) {
        super(EntityType.BLAZE, location);
    }
}
