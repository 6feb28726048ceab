// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.command;

public class PluginCommand extends Command {
    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor value) {
        executor = value;
    }
}
