// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Takes the commands from the plugin.yml beside the plug-in's classes. */
    @SuppressWarnings("unchecked")
    protected JavaPlugin() {
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description(getClass().getClassLoader()).get("commands");
        declared.forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
    }

    public static Map<String, Object> description(ClassLoader loader) {
        return new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
