// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Holds the one server and hands its calls on to it. */
public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server value) {
        server = value;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
