// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The one server: one world, the players who joined it and one plug-in, driven by console lines.
 * Run it with the plug-in's jar as argument.
 */
public class Server {
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public Server getServer() {
            return Server.this;
        }
    };
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
            server.handle(line);
        server.stop();
    }

    /** Creates the class that the plugin.yml found by the loader names as main, and enables it. */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        String main = (String) JavaPlugin.description(loader).get("main");
        plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        // Nothing calls onLoad first, unlike Bukkit, which loads each plug-in before it enables
        // it.
        plugin.onEnable();
    }

    /**
     * This only calls onDisable. The plug-in's tasks and listeners stay in place, unlike in
     * Bukkit, which cancels a plug-in's tasks and unregisters its listeners when it is disabled.
     */
    public void stop() {
        plugin.onDisable();
    }

    /**
     * One console line: "join NAME", "NAME /command args", "/command args", "kill NAME TYPE" or
     * "tick N". What it throws is printed, and the server goes on.
     */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+", 3);
        try {
            if (words[0].startsWith("/")) {
                dispatchCommand(console, line.split("/", 2)[1]);
            } else if (words[0].equals("join")) {
                Location spawn = new Location(world, 0.5, 64, 0.5);
                players.put(words[1], new Player(words[1], spawn, this));
                System.out.println("[world] " + words[1] + " joined at " + spawn);
            } else if (words[0].equals("tick")) {
                scheduler.tick(Long.parseLong(words[1]));
            } else if (words[0].equals("kill")) {
                Player killer = players.get(words[1]);
                LivingEntity victim = (LivingEntity) world.spawnEntity(killer.getLocation().add(1, 0, 0), EntityType.valueOf(words[2].toUpperCase()));
                victim.setKiller(killer);
                EntityDeathEvent death = new EntityDeathEvent(victim);
                pluginManager.callEvent(death);
                System.out.println("[world] " + words[1] + " killed " + victim.getType() + ", which dropped " + death.getDroppedExp() + " experience");
            } else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
                dispatchCommand(players.get(words[0]), line.split("/", 2)[1]);
            } else {
                System.out.println("Unknown console line: " + line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Runs "command args" as the sender typed it. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null)
            sender.sendMessage("Unknown command: " + words[0]);
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public int broadcastMessage(String message) {
        // Every player gets the message with no permission check, unlike Bukkit's
        // broadcastMessage, which sends only to holders of the user broadcast permission.
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
