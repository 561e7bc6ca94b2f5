/*
 * Checks the time plugin through the Server class: its enable and disable log lines, the Set the
 * Time menu and who may open it, the broadcasts when a time is picked, and the weather submenu
 * that starts or stops a storm. start captures the enable log before the players Alex and op Steve
 * join, because type clears the output on each call.
 */
package me.dallator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EasyTimeSetTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	String enabled;

	@BeforeEach
	void start(@TempDir File folder) throws Exception {
		server = Server.start(new PrintStream(out, true), folder, new File("target/classes"));
		enabled = out.toString();
		type("player Alex", "player Steve op");
	}

	String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	@Test
	void enableAndDisableLog() {
		assertEquals("[EasyTimeSet] Enabling EasyTimeSet\n[EasyTimeSet] Enabled!\n", enabled);
		out.reset();
		server.disable();
		assertEquals("[EasyTimeSet] Disabling EasyTimeSet\n[EasyTimeSet] Disabled!\n", out.toString());
	}

	@Test
	void timesetOpensTheMenuOnlyForPermittedPlayers() {
		assertTrue(type("/timeset", "show").contains("open Set the Time: 0 Morning x1; 2 MidDay x1; 4 SunSet x1; 6 Night x1; 8 MidNight x1; 26 Weather x1;"));
		// Switching to the non-op Alex gets a refusal instead of a menu.
		assertEquals("[Alex] [EasyTimeSet] You don't have the permission to use this Plugin!\n", type("player Alex", "/timeset"));
		assertEquals("[CONSOLE] You need to be an in-game Player to run this command!\n", type("console timeset"));
		for (Player player : server.getOnlinePlayers()) {
			player.getInventory().setItem(8, new ItemStack(Material.BOW, 1));
		}
		// Back as Steve with the menu still open, a click at 35 and one on empty slot 1 leave the
		// bow at 8 and the menu open.
		assertTrue(type("player Steve", "click 35", "click 1", "show").contains("  inventory: 8 BOW:0 x1;\n  open Set the Time: 0 Morning x1; 2 MidDay x1;"));
	}

	@Test
	void eachItemSetsTheTimeAndBroadcasts() {
		String[] names = {"Morning", "MidDay", "SunSet", "Night", "MidNight"};
		int[] times = {0, 6000, 12000, 14000, 18000};
		type("/timeset", "click 2");
		for (int i = 0; i < 5; i++) {
			// The player gets a confirmation first. The broadcast then reaches Alex and Steve in
			// join order, and the console last.
			assertEquals("[Steve] [EasyTimeSet] It is now " + names[i] + "!\n"
					+ "[Alex] [EasyTimeSet] The Time was set to " + names[i] + " by Steve\n"
					+ "[Steve] [EasyTimeSet] The Time was set to " + names[i] + " by Steve\n"
					+ "[CONSOLE] [EasyTimeSet] The Time was set to " + names[i] + " by Steve\n", type("/timeset", "click " + 2 * i));
			// Slots 0, 2, 4, 6 and 8 give ticks 0, 6000, 12000, 14000 and 18000, and each pick
			// closes the menu.
			assertTrue(type("show").contains("time " + times[i] + ", storm false\n  inventory:\n  open null"));
		}
	}

	@Test
	void weatherOpensTheWeatherMenu() {
		assertTrue(type("/timeset", "click 26", "show").contains("open Set the Weather: 3 Stop Storm x1; 5 Weather x1;"));
	}

	@Test
	void weatherStartsAndStopsAStormOnce() {
		// Stopping a storm when there is none is refused, and so is starting one twice. Starting
		// one prints nothing, while clearing it broadcasts like a time change.
		assertEquals("[Steve] [EasyTimeSet] The World doesn't have a Storm!\n", type("/timeset", "click 26", "click 3"));
		assertEquals("", type("/timeset", "click 26", "click 5"));
		assertTrue(type("show").contains("storm true"));
		assertEquals("[Steve] [EasyTimeSet] The World has already a Storm!\n", type("/timeset", "click 26", "click 5"));
		assertEquals("[Steve] [EasyTimeSet] Changed to Cleared Weather!\n[Alex] [EasyTimeSet] Weather was changed by Steve\n"
				+ "[Steve] [EasyTimeSet] Weather was changed by Steve\n[CONSOLE] [EasyTimeSet] Weather was changed by Steve\n", type("/timeset", "click 26", "click 3"));
		assertTrue(type("show").contains("storm false"));
	}
}
