/*
 * Handles the reset command: broadcasts that the challenge stopped and clears the shared enabled
 * flag, which makes the repeating task skip its cycles; the task itself stays scheduled until the
 * next start replaces it.
 */
package com.obtalio.challenger.commands;

import com.obtalio.challenger.Challenger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ResetCommand implements CommandExecutor {
    private Challenger plugin;
    private RandomEventCommand _handler;

    public ResetCommand(Challenger plugin, RandomEventCommand handler) {
        this.plugin = plugin;
        _handler = handler;
        // Throws if reset is not declared in the plugin's descriptor.
        plugin.getCommand("reset").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Bukkit.broadcastMessage(ChatColor.RED + "Plugin has been reset");
        Bukkit.broadcastMessage(ChatColor.RED + "To start again type /start");
        // Effects already queued by the last cycle still fire after this.
        _handler.setEnabled(false);
        return true;
    }
}
