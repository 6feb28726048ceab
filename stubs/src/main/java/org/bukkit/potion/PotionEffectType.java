// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.potion;

public enum PotionEffectType { BLINDNESS, DAMAGE_RESISTANCE, FAST_DIGGING, HEAL, HEALTH_BOOST, SPEED }
