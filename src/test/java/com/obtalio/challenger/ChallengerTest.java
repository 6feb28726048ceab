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
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Server server = new Server();

    @BeforeEach
    void enable() throws ReflectiveOperationException {
        System.setOut(new PrintStream(printed, true));
        server.load(getClass().getClassLoader());
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    private String run(String... lines) {
        printed.reset();
        for (String line : lines)
            server.handle(line);
        return printed.toString();
    }

    @Test
    void enableAndDisablePrintTheirLines() {
        assertTrue(printed.toString().contains("[console] §a[Challenger Plugin]: The plugin is up and running"));
        printed.reset();
        server.stop();
        assertTrue(printed.toString().contains("[console] §c[Challenger Plugin]: The plugin is disabled"));
    }

    @Test
    void startAnnouncesWaitsAndSwitchesOn() {
        run("join player1", "join player2");
        long began = System.currentTimeMillis();
        String out = run("player1 /start");
        assertTrue(System.currentTimeMillis() - began >= 12000);
        for (String to : new String[] {"[player1] message: ", "[player2] message: ", "[console] "}) {
            assertTrue(out.contains(to + "§astarting..."));
            assertTrue(out.contains(to + "§aRandomizer by ExampleDev"));
        }
        assertTrue(out.contains("[player1] sound UI_TOAST_CHALLENGE_COMPLETE at (0.5, 64.0, 0.5)"));
        assertTrue(run("player2 /checkifon").contains("[player2] message: §aPlugin is on"));
    }

    @Test
    void cycleRunsOnTheNextTickThenEvery1700AndGivesEvents() {
        run("join player1", "player1 /start");
        String out = run("tick 1");
        for (int runs = 1; !out.contains("[player1] title: "); runs++) {
            assertTrue(runs < 20, "no event in 20 runs");
            assertEquals("", run("tick 1699"));
            out = run("tick 1");
        }
        assertTrue(out.lines().count() > 1, "a title with nothing after it: " + out);
    }

    @Test
    void resetPausesEveryLaterRun() {
        run("join player1", "player1 /start");
        String out = run("player1 /reset");
        assertTrue(out.contains("[player1] message: §cPlugin has been reset"));
        assertTrue(out.contains("[console] §cTo start again type /start"));
        assertEquals("", run("tick 1", "tick 1700", "tick 1700", "tick 1700"));
        assertTrue(run("player1 /checkifon").contains("§cPlugin is off"));
    }

    @Test
    void checkifonAnswersAPlayerAndBroadcastsForTheConsole() {
        run("join player1", "join player2");
        assertEquals("[player1] message: §cPlugin is off\n[player1] message: /checkifon\n", run("player1 /checkifon"));
        String out = run("/checkifon");
        for (String to : new String[] {"[player1] message: ", "[player2] message: ", "[console] "})
            assertTrue(out.contains(to + "§ccommand working but player is null"));
        assertTrue(out.endsWith("[console] /checkifon\n"));
    }

    @Test
    void killingABlazeWinsForTheKillerAndSwitchesOff() {
        run("join player1", "join player2", "player1 /start");
        String out = run("kill player2 blaze");
        String effect = "[FireworkEffect[colors=[YELLOW, LIME], type=BALL_LARGE, flicker=true]]";
        assertTrue(out.contains("[world] firework at (1.5, 64.0, 0.5): power 0, " + effect));
        assertEquals(30, out.lines().filter(("[world] firework at (0.5, 64.0, 0.5): power 1, " + effect)::equals).count());
        assertTrue(out.contains("[player2] game mode CREATIVE"));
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
        Player player = Bukkit.getOnlinePlayers().iterator().next();
        EntityDeathEvent death = new EntityDeathEvent((LivingEntity) player.getWorld().spawnEntity(player.getLocation(), EntityType.BLAZE));
        printed.reset();
        Bukkit.getPluginManager().callEvent(death);
        assertEquals(0, death.getDroppedExp());
        assertFalse((out + printed).contains("firework") || (out + printed).contains("game mode"));
    }
}
