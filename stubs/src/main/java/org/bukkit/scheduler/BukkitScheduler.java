// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs each task on the ticks it is due; the server says when ticks pass. */
public class BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** A delay of 0 runs the task first on the next tick. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + Math.max(1, delay), period));
        return tasks.size();
    }

    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            currentTick++;
            for (Task task : List.copyOf(tasks))
                if (task.due == currentTick) {
                    task.due += task.period;
                    task.runnable.run();
                }
        }
    }
}
