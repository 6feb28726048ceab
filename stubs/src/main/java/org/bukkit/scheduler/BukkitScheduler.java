// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs each task on the ticks it is due; the server says when ticks pass. */
public class BukkitScheduler {
    private static final class Task {
        final int id;
        final Runnable runnable;
        final long period;
        long due;

        Task(int id, Runnable runnable, long due, long period) {
            this.id = id;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    /** A delay of 0 runs the task first on the next tick; a period of 0 runs it once. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(++lastId, task, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    public void cancelTask(int id) {
        tasks.removeIf(task -> task.id == id);
    }

    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            currentTick++;
            for (Task task : List.copyOf(tasks))
                if (task.due == currentTick) {
                    if (task.period == 0)
                        tasks.remove(task);
                    task.due += task.period;
                    task.runnable.run();
                }
        }
    }
}
