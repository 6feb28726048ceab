// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/** A player keeps its state here and prints each thing done to it. */
public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Server server;
    private final PlayerInventory inventory;
    private double health = 20;

    public Player(String name, Location location, Server server) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.server = server;
        inventory = new PlayerInventory(name);
    }

    private void print(String line) {
        System.out.println("[" + name + "] " + line);
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public void sendMessage(String message) {
        print("message: " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("title: " + title + " / " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + " ticks)");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
    }

    /**
     * Health stops at 0 and no death follows, unlike Bukkit, where damage can kill.
     */
    public void damage(double amount) {
        health = Math.max(0, health - amount);
        print("damage " + amount + ", health " + health);
    }

    /**
     * The level is printed but never kept, unlike Bukkit, which stores it.
     */
    public void setFoodLevel(int value) {
        print("food level " + value);
    }

    /**
     * This always succeeds; Bukkit's teleport can return false.
     */
    public boolean teleport(Location to) {
        location = copy(to);
        print("teleported to " + to);
        return true;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        print("potion effect " + effect.type() + ", " + effect.duration() + " ticks, amplifier " + effect.amplifier());
        return true;
    }

    public void setGameMode(GameMode value) {
        print("game mode " + value);
    }
}
