/*
 * These tests drive the plug-in through the console lines that Server.handle reads, and they judge
 * it only by what it prints to System.out. JUnit makes a new instance for each test, so each test
 * gets its own Server and plug-in, and the plug-in is enabled before the test body runs. The run
 * helper clears the captured output, feeds its lines in order and returns only what those lines
 * printed. Time moves only through "tick N" lines, so scheduled work is checked tick by tick
 * without real waiting.
 */
package com.obtalio.challenger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in on the stand-in server as a console would, and reads what the server prints. */
class ChallengerTest {
    /**
     * Kept so that restore can put the real stream back; without it, later output would keep going
     * into this test's buffer.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Server server = new Server();

    @BeforeEach
    void enable() throws ReflectiveOperationException {
        // This must come before load, because the enable line that onEnable prints is what the
        // first test reads; autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(printed, true));
        // Besides enabling the plug-in, load sets this server as Bukkit's static server, so the
        // static Bukkit calls in these tests reach this instance.
        server.load(getClass().getClassLoader());
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /**
     * Resetting first means the result holds only what these lines printed, not the enable line or
     * an earlier run.
     */
    private String run(String... lines) {
        printed.reset();
        for (String line : lines)
            server.handle(line);
        return printed.toString();
    }

    @Test
    void enableAndDisablePrintTheirLines() {
        // The enable line was printed inside enable(), before any reset, so it is still in the
        // buffer here.
        assertTrue(printed.toString().contains("[console] §a[Challenger Plugin]: The plugin is up and running"));
        printed.reset();
        server.stop();
        assertTrue(printed.toString().contains("[console] §c[Challenger Plugin]: The plugin is disabled"));
    }

    @Test
    void startAnnouncesAndSwitchesOnWithoutBlocking() {
        run("join player1", "join player2");
        long began = System.currentTimeMillis();
        String out = run("player1 /start");
        // A five-second bound tells a start that returns at once from a start that sleeps on the
        // thread that handles the lines.
        assertTrue(System.currentTimeMillis() - began < 5000, "start held the server thread");
        for (String to : new String[] {"[player1] message: ", "[player2] message: ", "[console] "}) {
            assertTrue(out.contains(to + "§astarting..."));
            assertTrue(out.contains(to + "§aRandomizer by ExampleDev"));
        }
        // The sound is at (0.5, 64.0, 0.5) because join places every player at that spawn.
        assertTrue(out.contains("[player1] sound UI_TOAST_CHALLENGE_COMPLETE at (0.5, 64.0, 0.5)"));
        assertEquals("[player2] message: §aPlugin is on\n", run("player2 /checkifon"));
        run("player1 /reset");
        // A line that starts with "/" is sent by the console, so this checks that the console can
        // start again after a player's reset.
        assertTrue(run("/start").contains("[console] §astarting..."), "the console's start failed");
        assertTrue(run("player2 /checkifon").contains("§aPlugin is on"));
    }

    @Test
    void cycleRunsAfter240TicksThenEvery1700AndGivesEventsAfterTheirTitles() {
        run("join player1", "player1 /start");
        // The test expects the first run at tick 240, so 239 ticks print nothing and the single
        // tick after them must run it.
        assertEquals("", run("tick 239"));
        String out = run("tick 1");
        // A run may print no title; each later run is expected 1700 ticks on, so 1699 quiet ticks
        // come before it, and at most 20 runs are tried.
        for (int runs = 1; !out.contains("[player1] title: "); runs++) {
            assertTrue(runs < 20, "no event in 20 runs");
            assertEquals("", run("tick 1699"));
            out = run("tick 1");
        }
        // The title's tick must print only the title line, so whatever the event does has to come
        // in a later tick.
        assertEquals(1, out.lines().count(), "the event came in the title's tick: " + out);
        // Something must follow within 200 ticks of the title.
        assertTrue(run("tick 200").lines().count() > 0, "a title with nothing after it");
    }

    @Test
    void resetPausesEveryLaterRun() {
        run("join player1", "player1 /start");
        String out = run("player1 /reset");
        assertTrue(out.contains("[player1] message: §cPlugin has been reset"));
        assertTrue(out.contains("[console] §cTo start again type /start"));
        // One tick plus three gaps of 1700 ticks covers where the next runs would fall if the
        // reset had not paused them.
        assertEquals("", run("tick 1", "tick 1700", "tick 1700", "tick 1700"));
        assertTrue(run("player1 /checkifon").contains("§cPlugin is off"));
        run("player1 /start", "tick 240");
        String cycles = run("tick 1700", "tick 1700", "tick 1700", "tick 1700", "tick 1700", "tick 1700");
        // Six gaps of 1700 ticks leave room for at most six titles; a second live copy of the task
        // would print more.
        assertTrue(cycles.lines().filter(line -> line.startsWith("[player1] title: ")).count() <= 6, "a start after a reset doubled the task");
    }

    @Test
    void checkifonAnswersAPlayerAndBroadcastsForTheConsole() {
        run("join player1", "join player2");
        // Asked by a player, the reply reaches only that player, so the output is exactly one
        // line.
        assertEquals("[player1] message: §cPlugin is off\n", run("player1 /checkifon"));
        String out = run("/checkifon");
        for (String to : new String[] {"[player1] message: ", "[player2] message: ", "[console] "})
            assertTrue(out.contains(to + "§ccommand working but player is null"));
    }

    @Test
    void killingABlazeWinsForTheKillerAndSwitchesOff() {
        run("join player1", "join player2", "player1 /start");
        // kill spawns the victim one block east of the killer, so at (1.5, 64.0, 0.5), which is
        // where the first firework is expected.
        String out = run("kill player2 blaze");
        String effect = "[FireworkEffect[colors=[YELLOW, LIME], type=BALL_LARGE, flicker=true]]";
        assertTrue(out.contains("[world] firework at (1.5, 64.0, 0.5): power 0, " + effect));
        String rising = "[world] firework at (0.5, 64.0, 0.5): power 1, " + effect;
        // The rising fireworks start at player2's spot, (0.5, 64.0, 0.5), and must come from later
        // ticks, not from the kill line itself.
        assertFalse(out.contains(rising), "the fireworks held the server thread");
        assertEquals(1, run("tick 1").lines().filter(rising::equals).count());
        assertEquals(0, run("tick 38").lines().filter(rising::equals).count());
        // In all, 1 + 38 + 1121 = 1160 ticks give 30 rising fireworks: one on the first tick, none
        // in the 38 after it and 29 in the rest.
        assertEquals(29, run("tick 1121").lines().filter(rising::equals).count());
        assertTrue(out.contains("[player2] game mode CREATIVE"));
        // Only the killer's game mode may change.
        assertFalse(out.contains("[player1] game mode"));
        assertTrue(out.contains("[player2] title: You won the challenge! / §eCongrats!"));
        assertTrue(out.contains("[player2] message: §7[ExampleDev]: §eI hope you enjoyed!"));
        assertTrue(out.contains("player2 killed BLAZE, which dropped 2000 experience"));
        assertTrue(run("player1 /checkifon").contains("§cPlugin is off"));
    }

    @Test
    void otherDeathsChangeNothing() throws ReflectiveOperationException {
        run("join player1");
        String out = run("kill player1 pig");
        assertTrue(out.contains("dropped 0 experience"));
        // There is only one player online here, so the first one is player1.
        Player player = Bukkit.getOnlinePlayers().iterator().next();
        // This blaze is given no killer, so the listener sees a null killer and must leave the
        // event alone.
        EntityDeathEvent death = new EntityDeathEvent((LivingEntity) player.getWorld().spawnEntity(player.getLocation(), EntityType.BLAZE));
        printed.reset();
        Bukkit.getPluginManager().callEvent(death);
        assertEquals(0, death.getDroppedExp());
        assertFalse((out + printed).contains("firework") || (out + printed).contains("game mode"));
    }
}
