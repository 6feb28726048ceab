/*
 * Ends the challenge when a player kills a blaze: it clears the shared enabled flag, switches the
 * killer to creative mode, sets the blaze's experience drop, shows a long title and chat messages,
 * and launches a string of fireworks. The check runs on every blaze death and never reads the
 * flag, so it fires whether or not a challenge is running. The repeating event task keeps its
 * schedule and only stops acting.
 */
package com.obtalio.challenger.listeners;

import com.obtalio.challenger.Challenger;
import com.obtalio.challenger.commands.RandomEventCommand;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class WinListener implements Listener {
    private Challenger plugin;
    private RandomEventCommand _handler;

    public WinListener(Challenger plugin, RandomEventCommand handler) {
        this.plugin = plugin;
        _handler = handler;
        // Listening begins at construction; each extra instance would register another handler for
        // the same deaths.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        LivingEntity deadEntity = event.getEntity();
        if (deadEntity instanceof Blaze) {
            // Blazes killed by anything other than a player leave getKiller null and are ignored.
            if (deadEntity.getKiller() instanceof Player) {
                Player player = deadEntity.getKiller();
                World w = player.getWorld();
                Location location = deadEntity.getLocation();
                Firework firework = (Firework) w.spawn(location, Firework.class);
                FireworkMeta meta = firework.getFireworkMeta();
                meta.addEffects(FireworkEffect.builder()
                        .withColor(Color.YELLOW)
                        .withColor(Color.LIME)
                        .with(FireworkEffect.Type.BALL_LARGE)
                        .withFlicker()
                        .build()
                );
                // Power 0 gives the shortest flight, so this first firework bursts close to where
                // the blaze died.
                meta.setPower(0);
                firework.setFireworkMeta(meta);
                // Disables the random events for every player on the server, not only the winner.
                _handler.setEnabled(false);
                event.setDroppedExp(2000);
                player.setGameMode(GameMode.CREATIVE);
                // The title stays 800 ticks, 40 seconds, between 10-tick fades.
                player.sendTitle("You won the challenge!",ChatColor.YELLOW + "Congrats!",10,800,10);
                player.sendMessage(ChatColor.GRAY + "[ExampleDev]: " + ChatColor.YELLOW + "Thank you for playing!");
                player.sendMessage(ChatColor.GRAY + "[ExampleDev]: " + ChatColor.YELLOW + "I have no idea how did you win...");
                player.sendMessage(ChatColor.GRAY + "[ExampleDev]: " + ChatColor.YELLOW + "I hope you enjoyed!");

                // 30 fireworks, each spawned at the winner's current position, with
                // 40 ticks (two seconds) between them.
                for (int z = 0; z < 30; z++) {
                    // The delays run from tick 0 to 1160, about 58 seconds after the kill; each
                    // firework follows the winner's position but spawns in the world captured at
                    // the kill.
                    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                        Location playerlocation = player.getLocation();
                        Firework firework2 = (Firework) w.spawn(playerlocation, Firework.class);
                        FireworkMeta meta2 = firework2.getFireworkMeta();
                        meta2.addEffects(FireworkEffect.builder()
                                .withColor(Color.YELLOW)
                                .withColor(Color.LIME)
                                .with(FireworkEffect.Type.BALL_LARGE)
                                .withFlicker()
                                .build()
                        );
                        // Power 1 sends these higher than the first firework at the blaze.
                        meta2.setPower(1);
                        firework2.setFireworkMeta(meta2);
                    }, z * 40L);
                }

            }
        }

    }

}
