// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    protected Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = copy(location);
    }

    static Location copy(Location location) {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public EntityType getType() {
        return type;
    }

    /** A new location each call, so that changing it moves nothing. */
    public Location getLocation() {
        return copy(location);
    }

    public World getWorld() {
        return location.getWorld();
    }
}
