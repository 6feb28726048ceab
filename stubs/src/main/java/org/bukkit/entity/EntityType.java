// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.entity;

public enum EntityType { BLAZE, CREEPER, FIREWORK, PIG, PLAYER, PRIMED_TNT }
