// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.inventory;

public class PlayerInventory {
    private final String owner;
    private final ItemStack[] slots = new ItemStack[41];

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
        System.out.println("[" + owner + "] slot " + slot + ": " + item);
    }
}
