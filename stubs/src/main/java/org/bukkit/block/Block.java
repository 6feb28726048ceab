// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final int x, y, z;
    private Material type;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setType(Material value) {
        type = value;
        System.out.println("[world] block (" + x + ", " + y + ", " + z + ") set to " + type);
    }
}
