// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(x, y, z));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        System.out.println("[world] spawned " + type + " at " + location);
        return switch (type) {
            case BLAZE -> new Blaze(location);
            case FIREWORK -> new Firework(location);
            default -> new LivingEntity(type, location);
        };
    }

    /** Spawns the entity whose type has the class's name. */
    public <T extends Entity> T spawn(Location location, Class<T> kind) {
        // Only classes whose simple name matches an EntityType constant work here, unlike Bukkit,
        // which maps each entity class to its type.
        return kind.cast(spawnEntity(location, EntityType.valueOf(kind.getSimpleName().toUpperCase())));
    }

    public void strikeLightningEffect(Location location) {
        System.out.println("[world] lightning effect at " + location);
    }
}
