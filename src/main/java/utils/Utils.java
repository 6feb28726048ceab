package utils;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Sound;

public class Utils {
    /** The sound that start plays to the player. */
    public static final Sound huray = Sound.UI_TOAST_CHALLENGE_COMPLETE;

    /** A random int from min to max, max included. */
    public static int random(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    /** A random double from min up to max. */
    public static double random(double min, double max) {
        return ThreadLocalRandom.current().nextDouble(min, max);
    }
}
