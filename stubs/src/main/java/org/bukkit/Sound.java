// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

public enum Sound { UI_TOAST_CHALLENGE_COMPLETE }
