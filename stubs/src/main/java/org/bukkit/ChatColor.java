// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), AQUA('b'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
