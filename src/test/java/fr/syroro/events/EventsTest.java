/*
 * Runs the event plugin inside the org.bukkit Server class, which enables it from plugin.yml, and
 * checks the exact text that players and the console receive, § colour codes included. Each test
 * starts a fresh server with Alice, who holds event.manage, and Bob, who holds nothing. type()
 * feeds lines such as join, tp, /pevent, click and quit, and returns only what those lines
 * printed. click() opens the panel before clicking. Plugin state is read back through
 * Main.getInstance().
 */
package fr.syroro.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Drives the plugin as the stand-in server enables it, through typed lines, and reads what it prints. */
public class EventsTest {
    /**
     * Collects all output; type() clears it first, so each call returns only the lines it caused.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Building the server enables the plugin and prints a blank line, which the reset in the
        // type() call below then drops.
        server = new Server(new PrintStream(printed, true, "UTF-8"));
        // Both players start at 0, 64, 0 in the world named world.
        type("join Alice event.manage", "join Bob");
    }

    private String type(String... lines) throws Exception {
        printed.reset();
        for (String line : lines) {
            server.run(line);
        }
        // Decoded with the same charset the PrintStream wrote, so each § matches the literals in
        // the assertions.
        return printed.toString("UTF-8");
    }

    /** Opens the panel to the player and clicks the slot; gives what the click printed. */
    private String click(String player, int slot) throws Exception {
        // The server accepts a click only while an inventory is open, so /pevent runs first and
        // its output is thrown away.
        type(player + " /pevent");
        return type(player + " click " + slot);
    }

    private void startEvent() throws Exception {
        // Slot 0 creates the event where the clicker stands, so events started this way sit at
        // 12.5, 64, -3.25 in world.
        type("Alice tp 12.5 64 -3.25");
        click("Alice", 0);
    }

    private static Main main() {
        return Main.getInstance();
    }

    @Test
    public void peventOpensThePanelToManagersOnly() throws Exception {
        // Even when the panel opens, the usage line follows, which the server sends only when the
        // command returns false; with no event, the head shows null fields and 0 joins.
        assertEquals("[Alice] (opens §6Event Panel, size 9\n"
                + "  slot 0: STAINED_CLAY:13 §aCreate an event\n"
                + "  slot 1: BLAZE_ROD:0 §6Notify everyone\n"
                + "  slot 2: SKULL_ITEM:3 §bEvent information [§8Owner: §7null, §8creation date: §7null,"
                + " §8coordinate: §7null, §8World: §7null, §8Number of join: §70] (head of null)\n"
                + "  slot 3: ENCHANTED_BOOK:0 §dList of player\n"
                + "  slot 8: BARRIER:0 §cStop an event)\n"
                + "[Alice] Usage: /pevent\n", type("Alice /pevent"));
        assertEquals("[Bob] §cError: it seems that you do not have the required permission.\n[Bob] Usage: /pevent\n",
                type("Bob /pevent"));
        // From the console there is no name prefix, and only the usage line is printed.
        assertEquals("Usage: /pevent\n", type("/pevent"));
    }

    @Test
    public void clayCreatesOneEventAtTheClickersPlace() throws Exception {
        type("Alice tp 12.5 64 -3.25 nether");
        assertEquals("[Alice] §aThe event has just been activated.\n(click cancelled)\n", click("Alice", 0));
        assertTrue(main().EventOn);
        assertEquals("Alice", main().getOwnerEvent());
        assertEquals("12.5, 64, -3.25", main().GetFullPositionEvent());
        assertEquals("nether", main().GetWorldFull());
        type("Alice tp 1 70 1");
        // A second create is refused while one event runs, and the first position is kept.
        assertEquals("[Alice] §cError: Please stop the current event before performing this action.\n(click cancelled)\n",
                click("Alice", 0));
        assertEquals("12.5, 64, -3.25", main().GetFullPositionEvent());
    }

    @Test
    public void eventTeleportsToTheRunningEventAndCountsEveryJoin() throws Exception {
        assertEquals("[Bob] §cError: There is no event in progress.\n[Bob] Usage: /event\n", type("Bob /event"));
        startEvent();
        assertEquals("[Bob] (teleported to 12.5, 64, -3.25 in world)\n[Bob] §aYou have been teleported to the event!\n",
                type("Bob /event"));
        // Moving away and joining again adds no second list entry but still raises the count,
        // giving one Bob and two joins.
        type("Bob tp 0 64 0", "Bob /event");
        assertEquals(Arrays.asList(server.getPlayer("Bob")), main().playerlist);
        assertEquals(2, main().GetJoin());
    }

    @Test
    public void headShowsTheRunningEventAndNullOnceStopped() throws Exception {
        startEvent();
        type("Bob /event");
        assertTrue(type("Alice /pevent").contains("[§8Owner: §7Alice, §8creation date: §7" + main().GetDateCreateEvent()
                + ", §8coordinate: §712.5, 64, -3.25, §8World: §7world, §8Number of join: §71] (head of Alice)\n"));
        assertEquals("(click cancelled)\n", type("Alice click 2"));
        // After the barrier stops the event, owner, date, place and world read null, but the join
        // count stays 1.
        click("Alice", 8);
        assertTrue(type("Alice /pevent").contains("[§8Owner: §7null, §8creation date: §7null,"
                + " §8coordinate: §7null, §8World: §7null, §8Number of join: §71]"));
    }

    @Test
    public void blazeRodNotifiesEveryoneWhileAnEventRuns() throws Exception {
        assertEquals("[Alice] §cError: There is no event in progress.\n(click cancelled)\n", click("Alice", 1));
        startEvent();
        // Each broadcast line reaches every online player in join order, Alice then Bob.
        assertEquals("[Alice] §aAn §6event §ais now available.\n[Bob] §aAn §6event §ais now available.\n"
                + "[Alice] §aMake the command §6/event §ato access it\n[Bob] §aMake the command §6/event §ato access it\n"
                + "(click cancelled)\n", click("Alice", 1));
    }

    @Test
    public void bookListsTheJoinedPlayersSizedByTheJoinCount() throws Exception {
        assertEquals("[Alice] §cError: There is no event in progress.\n(click cancelled)\n", click("Alice", 3));
        startEvent();
        // Carl joins the event before Bob, and the list shows their heads in that order.
        type("join Carl", "Carl /event", "Bob /event");
        assertTrue(click("Alice", 3).contains("[Alice] (opens §dList of Player, size 9\n"
                + "  slot 0: SKULL_ITEM:3 Carl [§8Health: §720.0, §8Food: §720, §8Experience: §70.0] (head of Carl)\n"
                + "  slot 1: SKULL_ITEM:3 Bob [§8Health: §720.0, §8Food: §720, §8Experience: §70.0] (head of Bob))\n"));
        // Eight more joins by Bob bring the count to 10 while only two players are listed, and the
        // list grows from 9 to 18 slots, so the count, not the player total, sets its size.
        for (int join = 3; join <= 10; join++) {
            type("Bob /event");
        }
        assertTrue(click("Alice", 3).contains("[Alice] (opens §dList of Player, size 18\n"));
        assertEquals("(click cancelled)\n", type("Alice click 0"));
        // 55 more joins make 65, and the list stops at 54 slots, six rows of nine.
        for (int join = 1; join <= 55; join++) {
            type("join P" + join, "P" + join + " /event");
        }
        assertTrue(click("Alice", 3).contains("[Alice] (opens §dList of Player, size 54\n"));
    }

    @Test
    public void barrierStopsTheEventForItsOwnerOrAHolderOfEventDelete() throws Exception {
        type("join Dan event.manage event.delete", "join Eve event.manage");
        assertEquals("[Dan] §cError: There is no event in progress.\n(click cancelled)\n", click("Dan", 8));
        startEvent();
        // Holding event.manage alone does not allow stopping another player's event.
        assertEquals("[Eve] §cError: it seems that you do not have the required permission (event.delete).\n"
                + "(click cancelled)\n", click("Eve", 8));
        assertTrue(main().EventOn);
        assertEquals("[Alice] §aEvent successfully stopped.\n(click cancelled)\n", click("Alice", 8));
        assertFalse(main().EventOn);
        startEvent();
        // When someone other than the owner stops the event, the owner also gets a warning that
        // names them.
        assertEquals("[Dan] §aEvent successfully stopped.\n[Alice] §eWarning: §7Dan§e seems to have deleted your event.\n"
                + "(click cancelled)\n", click("Dan", 8));
        assertFalse(main().EventOn);
    }

    @Test
    public void quittingLeavesTheListAndTheOwnerQuittingStopsTheEvent() throws Exception {
        startEvent();
        type("Bob /event", "join Carl");
        // A player other than the owner who quits prints nothing, leaves the list and leaves the
        // event running.
        assertEquals("", type("Bob quit"));
        assertTrue(main().playerlist.isEmpty());
        assertTrue(main().EventOn);
        // The owner still receives this broadcast, because the quit event runs before the player
        // is removed from the online list.
        assertEquals("[Alice] §eWarning: The owner of the event has disconnected. Event stopped.\n"
                + "[Carl] §eWarning: The owner of the event has disconnected. Event stopped.\n", type("Alice quit"));
        assertFalse(main().EventOn);
    }
}
