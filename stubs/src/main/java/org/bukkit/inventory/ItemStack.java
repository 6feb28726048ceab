// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
}
