/*
 * Bootstraps the plugin: on enable it logs to the console and wires one shared RandomEventCommand
 * into the reset command, the win listener and the check command, each of which registers itself;
 * on disable it only logs.
 */
package com.obtalio.challenger;

import com.obtalio.challenger.commands.CheckCommand;
import com.obtalio.challenger.commands.RandomEventCommand;
import com.obtalio.challenger.commands.ResetCommand;
import com.obtalio.challenger.listeners.WinListener;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class Challenger extends JavaPlugin {

    @Override
    public void onEnable() {
        this.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[Challenger Plugin]: The plugin is up and running");
        // Created first because the other three take it and share its enabled flag.
        RandomEventCommand handler = new RandomEventCommand(this);
        new ResetCommand(this, handler);
        new WinListener(this, handler);
        new CheckCommand(this,handler);
    }

    @Override
    public void onDisable() {
        this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Challenger Plugin]: The plugin is disabled");
    }
}
