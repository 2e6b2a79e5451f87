/*
 * Drives the plug-in end to end: each test enables a fresh server on a temporary folder, sends
 * commands as op Alice, non-op Bob or the console, and fires left clicks on blocks at y 64, z 0.
 * It then checks server.log, which holds every line shown to any receiver, or the files and blocks
 * left behind.
 */
package Stashes;

import static org.junit.jupiter.api.Assertions.*;

import Stashes.Actions.StashFind;
import Stashes.Commands.StashesCommand;
import Stashes.Main.Stashes;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, loaded and driven the way the stand-in server does it. */
class StashesTest {

	@TempDir
	File root;
	Server server;
	Stashes plugin;
	Player alice, bob;

	@BeforeEach
	void enable() throws Exception {
		// StashFind and StashesCommand keep this in static fields, which outlive each test's
		// plug-in, so it is reset first.
		StashFind.found = 0;
		StashFind.participants.clear();
		StashesCommand.running = false;
		server = new Server();
		plugin = (Stashes) server.enable(root);
		// Alice is op and passes permission checks; Bob fails them.
		alice = new Player("Alice", null, true);
		bob = new Player("Bob", null, false);
		server.players.addAll(Arrays.asList(alice, bob));
	}

	Block block(int x) {
		return server.getBlockAt("world", x, 64, 0);
	}

	void point(int x) {
		// Half-block offsets aim at block x: for x = -12 the point is -11.5, which floors to -12.
		alice.location = new Location("world", x + 0.5, 64, 0.5);
		server.dispatchCommand(alice, "stashes addpoint");
	}

	void click(Player p, int x) throws Exception {
		server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, block(x)));
	}

	void printed(String... lines) {
		// Each line must appear somewhere in the log; order and extra lines are ignored.
		for(String line : lines) {
			assertTrue(server.log.contains(line), line + " in " + server.log);
		}
	}

	@Test
	void enableWritesConfigWithDefaultsAndData() {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(root, "plugins/Stashes/config.yml"));
		assertEquals("&8&l[&a&lStashes&8&l] ", config.getString("Messages.Prefix"));
		assertEquals(2, config.getStringList("Rewards.Commands").size());
		assertTrue(new File(root, "plugins/Stashes/data.yml").exists());
	}

	@Test
	void helpWithNoArgumentOrHelp() {
		server.dispatchCommand(server.console, "stashes");
		server.dispatchCommand(server.console, "stashes help");
		// Both forms print help, 16 lines together, ending with the info line.
		assertEquals(16, server.log.size());
		assertEquals("[console] - /stashes info ~Get the current amount of stashes set", server.log.get(15));
	}

	@Test
	void addpointStoresBlockLocationAndInfoCountsPoints() {
		point(-12);
		point(1);
		point(1);
		alice.location = new Location("world", 16, 4, 0);
		server.dispatchCommand(alice, "stashes addpoint");
		Location stored = (Location) plugin.dataz.get("Stashes.-12,64,0");
		assertEquals(-12, stored.getBlockX());
		server.dispatchCommand(bob, "stashes info");
		server.dispatchCommand(server.console, "stashes info");
		// Three, not four: the second point(1) lands on the same key 1,64,0 as the first.
		printed("[Alice] [Stashes] New stash point set.", "[Bob] [Stashes] You dont have permission to do this.",
				"[console] [Stashes] There are currently 3 stashes set.");
	}

	@Test
	void startPlacesOwnedSkullsOrSaysNoStashes() {
		server.dispatchCommand(alice, "stashes start");
		printed("[Alice] [Stashes] There are no stashes set up yet");
		point(1);
		server.dispatchCommand(server.console, "stashes start");
		assertEquals("Chest", ((Skull) block(1).getState()).getOwner());
		printed("[Bob] [Stashes] Stash event has started!", "[Bob] title: STASHES | Stashes event has started!");
	}

	@Test
	void findsCountUntilTheLastRewardsFinders() throws Exception {
		point(1);
		point(2);
		server.dispatchCommand(alice, "stashes start");
		// A skull that is no stash point; clicking it must not count.
		block(3).setType(Material.SKULL);
		click(bob, 3);
		click(bob, 1);
		// A second start while running must neither reset the count nor restore block 1, as the
		// 2/2 and AIR below show.
		server.dispatchCommand(alice, "stashes start");
		printed("[Alice] [Stashes] Bob found a stash! 1/2", "[Bob] sound: NOTE_PLING");
		assertEquals(Material.AIR, block(1).getType());
		server.players.add(new Player("Carol", null, false));
		server.log.clear();
		click(alice, 2);
		// The last find rewards every finder, Bob too; say is no registered command, so each
		// reward command shows as a [server] line.
		printed("[Carol] [Stashes] Alice found the last stash! 2/2", "[Alice] sound: NOTE_BASS",
				"[server] say Alice is the best2", "[server] say Bob is the best", "[Bob] [Stashes] You have been given your reward.");
		assertEquals(10, server.log.size());
		// A new start after the last find counts from zero again, so one find gives 1.
		server.dispatchCommand(alice, "stashes start");
		click(bob, 1);
		assertEquals(1, StashFind.found);
	}

	@Test
	void unknownSoundIsToldAndTheFindStillCounts() throws Exception {
		// Set in memory only; NO_SUCH_SOUND names no Sound constant.
		plugin.configz.set("Settings.StashFindSound", "NO_SUCH_SOUND");
		point(1);
		point(2);
		server.dispatchCommand(alice, "stashes start");
		click(bob, 1);
		printed("[Bob] Unknown Sound!", "[Bob] [Stashes] Bob found a stash! 1/2");
	}

	@Test
	void stopRemovesSkullsAndResetsCount() throws Exception {
		server.dispatchCommand(alice, "stashes stop");
		printed("[Alice] [Stashes] There are no stashes set up yet");
		point(1);
		point(2);
		server.dispatchCommand(alice, "stashes start");
		click(bob, 1);
		server.dispatchCommand(alice, "stashes stop");
		assertEquals(Material.AIR, block(2).getType());
		assertEquals(0, StashFind.found);
		printed("[Bob] [Stashes] Stash event stopped!", "[Bob] title: STASHES | Stashes event has been stopped!");
	}

	@Test
	void clearRemovesEveryPoint() {
		point(1);
		server.dispatchCommand(alice, "stashes clear");
		server.dispatchCommand(alice, "stashes info");
		server.dispatchCommand(alice, "stashes start");
		printed("[Alice] [Stashes] There are currently 0 stashes set.", "[Alice] [Stashes] There are no stashes set up yet");
	}

	@Test
	void reloadReadsConfigFromDisk() throws Exception {
		try(FileWriter w = new FileWriter(new File(root, "plugins/Stashes/config.yml"))) {
			// Only Broadcast is in the file; messages fall back to the defaults added at enable.
			w.write("Settings:\n  Broadcast: false\n");
		}
		point(1);
		server.dispatchCommand(alice, "stashes reload");
		server.log.clear();
		server.dispatchCommand(alice, "stashes start");
		// With Broadcast off, start sends only titles, not even a reply to Alice.
		assertEquals(Arrays.asList("[Alice] title: STASHES | Stashes event has started!", "[Bob] title: STASHES | Stashes event has started!"), server.log);
	}

	@Test
	void pointsSurviveARestart() throws Exception {
		point(7);
		// A new server on the same root enables a new plug-in that must read point 7 from
		// data.yml.
		server = new Server();
		server.enable(root);
		server.dispatchCommand(server.console, "stashes start");
		assertEquals(Material.SKULL, block(7).getType());
	}

	@Test
	void twoOrMoreArgumentsGiveTheUsage() {
		server.dispatchCommand(alice, "stashes start now");
		printed("[Alice] /stashes [addpoint|start|stop|clear|reload|info|help]");
	}
}
