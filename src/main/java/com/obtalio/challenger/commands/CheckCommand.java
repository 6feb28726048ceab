/*
 * Handles the checkifon command by reading the enabled flag of the shared RandomEventCommand and
 * telling a player sender whether a challenge is running.
 */
package com.obtalio.challenger.commands;

import com.obtalio.challenger.Challenger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckCommand implements CommandExecutor {
    private Challenger plugin;
    private RandomEventCommand _handler;

    public CheckCommand(Challenger plugin, RandomEventCommand handler) {
        this.plugin = plugin;
        _handler = handler;
        // Throws if checkifon is not declared in the plugin's descriptor, since getCommand then
        // returns null.
        plugin.getCommand("checkifon").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player player = sender instanceof Player ? (Player) sender : null;
        // Senders that are not players, such as the console, get no reply of their own; a
        // broadcast goes to everyone online instead.
        if (player != null) {
            if (_handler.getEnabled())
                player.sendMessage(ChatColor.GREEN + "Plugin is on");
            else player.sendMessage(ChatColor.RED + "Plugin is off");
        } else
            Bukkit.broadcastMessage(ChatColor.RED + "command working but player is null");
        // Returning true keeps Bukkit from printing the command's usage text.
        return true;
    }
}
