/*
 * Runs the challenge loop. The start command sets the shared enabled flag and schedules one
 * repeating synchronous task; each cycle draws a number per online player, and the matching case
 * shows a title and schedules a one-off delayed task that applies the effect a second or more
 * later. ResetCommand and WinListener stop the loop only by clearing the flag through setEnabled,
 * so the repeating task stays scheduled and returns early until the next start cancels and
 * replaces it. Effects already queued by a cycle still fire after the flag is cleared.
 */
package com.obtalio.challenger.commands;

import com.obtalio.challenger.Challenger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

import utils.Utils;

public class RandomEventCommand implements CommandExecutor {
    private Challenger plugin;
    /**
     * Shared challenge switch: start sets it, reset and a blaze kill clear it, checkifon reads it,
     * and the repeating task checks it at the top of each cycle.
     */
    private boolean _enabled;
    /**
     * Scheduler id of the repeating task, kept so a later start can cancel it.
     */
    private int _task;

    public RandomEventCommand(Challenger plugin) {
        this.plugin = plugin;
        // Throws if start is not declared in the plugin's descriptor, since getCommand then
        // returns null.
        plugin.getCommand("start").setExecutor(this);
    }

    public boolean getEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean value) {
        _enabled = value;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Server server = sender.getServer();
        // The console or a command block starts it too, with no sound.
        Player player = sender instanceof Player ? (Player) sender : null;
        Bukkit.broadcastMessage(ChatColor.GREEN + "starting...");
        Bukkit.broadcastMessage(ChatColor.GREEN + "Randomizer by ExampleDev");
        if (player != null) {
            Location playerL = player.getLocation();
            player.playSound(playerL, Utils.huray, 5, 3);
        }
        // Nothing is scheduled without a server or scheduler, yet the start messages above have
        // already gone out and true is still returned.
        if (server != null) {
            BukkitScheduler timer = server.getScheduler();
            if (timer != null) {
                // Raised before scheduling, so a start after a reset or a win re-enables the loop
                // here.
                _enabled = true;
                // A task that an earlier start scheduled is replaced, not doubled.
                timer.cancelTask(_task);
                // Every cycle applies one random event to each online player
                // and the first cycle comes 240 ticks (12 seconds) after the start.
                _task = timer.scheduleSyncRepeatingTask(plugin, new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag pauses the task without cancelling it.
                        if (!_enabled) return;
                        // Cycles repeat every 1700 ticks, about 85 seconds at 20 ticks per second;
                        // each player draws on their own, so players can get different events in
                        // the same cycle.
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            int action = Utils.random(1, 12);
                            // The world is taken when the cycle runs, while the delayed tasks
                            // below read the player's location only when they fire, so a player
                            // who moved meanwhile is hit at the new position in this captured
                            // world.
                            World world = p.getWorld();
                            switch (action) {
                                case 1 -> {
                                    // Titles use 10, 20 and 10 ticks of fade-in, stay and
                                    // fade-out, two seconds in all; the effect itself lands 30
                                    // ticks (1.5 seconds) later.
                                    p.sendTitle(ChatColor.DARK_GREEN + "Just a green friend", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        Location playersLocation = p.getLocation();
                                        world.spawnEntity(playersLocation, EntityType.CREEPER);
                                    }, 30);
                                }
                                case 2 -> {
                                    p.sendTitle(ChatColor.RED + "Ka-" + ChatColor.WHITE + "boo" + ChatColor.RED + "ms", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        Location playersLocation = p.getLocation();
                                        // add changes the location in place and returns it, so the
                                        // primed TNT appears two blocks above the player's feet
                                        // after 60 ticks.
                                        world.spawnEntity(playersLocation.add(0, 2, 0), EntityType.PRIMED_TNT);
                                    }, 60);
                                }
                                case 3 -> {
                                    p.sendTitle(ChatColor.RED + "Ba bay hearts...", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        // Nine points of damage is four and a half hearts; food
                                        // level 1 leaves the player almost starving.
                                        p.damage(9);
                                        p.setFoodLevel(1);
                                    }, 60);
                                }
                                case 4 -> {
                                    p.sendTitle(ChatColor.GREEN + "Hope you love birds!", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        Location playersLocation = p.getLocation();
                                        // The player is lifted 50 blocks straight above their
                                        // current position, from where they fall.
                                        p.teleport(playersLocation.add(0, 50, 0));
                                    }, 60);
                                }
                                case 5 -> {
                                    p.sendTitle(ChatColor.BLUE + "You need glasses?", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        // Blindness lasts 200 ticks, 10 seconds, with amplifier
                                        // 50.
                                        PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, 200, 50);
                                        p.addPotionEffect(effect);
                                    }, 60);
                                }
                                case 6 -> {
                                    p.sendTitle(ChatColor.GOLD + "Its cold right?", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        Location playersLocation = p.getLocation();
                                        Block playerblock = playersLocation.getBlock();
                                        // Replaces the block the player stands in, at feet height,
                                        // with lava, whatever it held before.
                                        playerblock.setType(Material.LAVA);
                                    }, 60);
                                }
                                case 7 -> {
                                    p.sendTitle(ChatColor.GRAY + "An umbrella might help...", "", 10, 20, 10);
                                    // Twenty anvils, one every 10 ticks from tick 0 to tick 190,
                                    // each placed 25 blocks above wherever the player is when that
                                    // task fires.
                                    for (int i = 0; i < 20; i++) {
                                        timer.scheduleSyncDelayedTask(plugin, () -> {
                                            Location playersLocation = p.getLocation();
                                            Location newLocation = playersLocation.add(0, 25, 0);
                                            Block playerblock = newLocation.getBlock();
                                            playerblock.setType(Material.ANVIL);
                                        }, i * 10L);
                                    }
                                }
                                case 8 -> {
                                    p.sendTitle(ChatColor.LIGHT_PURPLE + "Pink.", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        // Ten pigs, each at a random X and Z within 10 blocks of
                                        // the player; the lightning is only the visual effect and
                                        // deals no damage.
                                        for (int q = 0; q < 10; q++) {
                                            // The location is read again on each pass and only X
                                            // and Z are randomised, so every pig spawns at the
                                            // player's own Y.
                                            Location playersLocation = p.getLocation();
                                            double newX = Utils.random(playersLocation.getX() - 10, playersLocation.getX() + 10);
                                            double newZ = Utils.random(playersLocation.getZ() - 10, playersLocation.getZ() + 10);
                                            playersLocation.setX(newX);
                                            playersLocation.setZ(newZ);
                                            world.spawnEntity(playersLocation, EntityType.PIG);
                                            world.strikeLightningEffect(playersLocation);
                                        }
                                    }, 30);
                                }
                                case 9 -> {
                                    p.sendTitle(ChatColor.YELLOW + "I love wheet!", "", 10, 30, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        PlayerInventory inventory = p.getInventory();
                                        // Slots 0 through 9 are overwritten, replacing whatever
                                        // they held, each with a stack of 64 wheat.
                                        for (int i = 0; i < 10; i++) {
                                            inventory.setItem(i, createWheat());
                                        }
                                    }, 40);
                                }
                                case 10 -> {
                                    p.sendTitle(ChatColor.AQUA + "Maybe its too hot?", "", 10, 30, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        // 55 placements, each at a random point within 7 blocks of
                                        // the player on every axis; points that fall in the same
                                        // block overwrite it again, so fewer than 55 ice blocks
                                        // can result, and one can land in the player's own block.
                                        for (int v = 0; v < 55; v++) {
                                            Location playersLocation = p.getLocation();
                                            double newX = Utils.random(playersLocation.getX() - 7, playersLocation.getX() + 7);
                                            double newZ = Utils.random(playersLocation.getZ() - 7, playersLocation.getZ() + 7);
                                            double newY = Utils.random(playersLocation.getY() - 7, playersLocation.getY() + 7);
                                            playersLocation.setX(newX);
                                            playersLocation.setZ(newZ);
                                            playersLocation.setY(newY);

                                            Material ice = Material.ICE;
                                            Block playerblock = playersLocation.getBlock();
                                            playerblock.setType(ice);
                                        }
                                    }, 40);
                                }
                                case 11 -> {
                                    p.sendTitle(ChatColor.GOLD + "You're so lucky!", "", 10, 20, 10);
                                    timer.scheduleSyncDelayedTask(plugin, () -> {
                                        // All five are given 400 ticks, 20 seconds; HEAL is
                                        // instant, so its duration has no effect and only its
                                        // amplifier counts.
                                        PotionEffect resistance = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 400, 50);
                                        PotionEffect heal = new PotionEffect(PotionEffectType.HEAL, 400, 50);
                                        PotionEffect healthBoost = new PotionEffect(PotionEffectType.HEALTH_BOOST, 400, 20);
                                        PotionEffect dig = new PotionEffect(PotionEffectType.FAST_DIGGING, 400, 20);
                                        PotionEffect speed = new PotionEffect(PotionEffectType.SPEED, 400, 20);
                                        p.addPotionEffect(speed);
                                        p.addPotionEffect(heal);
                                        p.addPotionEffect(healthBoost);
                                        p.addPotionEffect(dig);
                                        p.addPotionEffect(resistance);
                                    }, 60);
                                }
                            }

                        }

                    }


                    // Called once per slot, so each slot receives a separate ItemStack.
                    private ItemStack createWheat() {
                        return new ItemStack(Material.WHEAT, 64);
                    }


                }, 240L, 1700);

            }
        }
        // true on every path, so Bukkit never prints the usage text, even when nothing was
        // scheduled.
        return true;
    }
}
