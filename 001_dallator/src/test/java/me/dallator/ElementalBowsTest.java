/*
 * Drives the bows plugin through the Server class with typed lines and checks what it prints: the
 * /bows menu, the four crafting recipes and what each bow's arrow does. Each test starts a fresh
 * server from target/classes with a plain Alex and an op Steve. Steve, added last, is the current
 * player. type clears the output first, so each check sees only its own lines.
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

class ElementalBowsTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start(@TempDir File folder) throws Exception {
		server = Server.start(new PrintStream(out, true), folder, new File("target/classes"));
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
	void enableRegistersCommandListenerAndRecipes() {
		// Four recipes exist after enable, and clicking menu slot 1 gives the Fire Bow.
		assertEquals(4, server.recipes.size());
		assertTrue(type("/bows", "click 1").contains("[Steve] A FireBow was added to you inventory!"));
	}

	@Test
	void menuHoldsFourBowsAndRefusesArgumentsAndConsole() {
		assertTrue(type("/bows", "show").contains("open Elemental Bows: 1 Fire Bow x1; 3 Teleportation Bow x1; 5 Disable Bow x1; 7 Poison Bow x1;"));
		assertEquals("[Steve] Too much arguments! Please use just /bow\n", type("/bows now"));
		assertEquals("[CONSOLE] Only an in-game Player can run this command!\n", type("console bows"));
	}

	@Test
	void clickingABowGivesItAndKeepsTheMenu() {
		// An empty slot does nothing. Slot 5 puts a Disable Bow into inventory slot 0 and closes
		// the menu, and the menu item is still there at the next /bows.
		assertEquals("", type("/bows", "click 0"));
		assertTrue(type("click 5", "show").contains("  inventory: 0 Disable Bow x1;\n  open null"));
		assertTrue(type("/bows", "show").contains("5 Disable Bow x1;"));
		for (Player player : server.getOnlinePlayers()) {
			player.getInventory().setItem(8, new ItemStack(Material.BOW, 1));
		}
		assertTrue(type("click 17", "click 0", "show").contains("  inventory: 0 Disable Bow x1; 8 BOW:0 x1;\n  open Elemental Bows: 1 Fire Bow x1;"));
	}

	@Test
	void eachRecipeCraftsItsBowAndNoOtherGrid() {
		assertEquals("Steve crafted Fire Bow x1\n", type("craft - - - FLINT_AND_STEEL BOW FLINT_AND_STEEL - - -"));
		assertEquals("Steve crafted Teleportation Bow x1\n", type("craft - ENDER_PEARL - ENDER_PEARL BOW ENDER_PEARL - ENDER_PEARL -"));
		assertEquals("Steve crafted Disable Bow x1\n", type("craft - SPIDER_EYE - GOLD_INGOT BOW GOLD_INGOT - SPIDER_EYE -"));
		assertEquals("Steve crafted Poison Bow x1\n", type("craft - - - ROTTEN_FLESH BOW ROTTEN_FLESH - RAW_FISH:3 -"));
		// Each cell must match exactly: the fish needs its :3 data, and a cell the shape leaves
		// empty must be '-'.
		assertEquals("No recipe matches\n", type("craft - - - ROTTEN_FLESH BOW ROTTEN_FLESH - RAW_FISH -"));
		assertEquals("No recipe matches\n", type("craft BOW - - FLINT_AND_STEEL BOW FLINT_AND_STEEL - - -"));
	}

	@Test
	void fireBowDealsThreeAndSetsFire() {
		type("craft - - - FLINT_AND_STEEL BOW FLINT_AND_STEEL - - -", "shoot 0 Alex");
		// Health 17 is 20 minus 3: the Fire Bow cuts the arrow's usual 6 to 3 and sets 100 fire
		// ticks.
		assertTrue(type("show Alex").startsWith("Alex: health 17.0, at 0.0 64.0 0.0, fire 100, effects []"));
	}

	@Test
	void teleportationBowMovesTheShooterToBlockOrPlayer() {
		type("/bows", "click 3");
		// Each teleport costs Steve 2 health: 20 to 18 at the block, then 16 at Alex's 0 64 0.
		assertEquals("[Steve] (hears ENDERMAN_TELEPORT)\n", type("shoot 0 10 70 -4"));
		assertTrue(type("show").startsWith("Steve: health 18.0, at 10.0 70.0 -4.0,"));
		type("shoot 0 Alex");
		assertTrue(type("show").startsWith("Steve: health 16.0, at 0.0 64.0 0.0,"));
	}

	@Test
	void disableBowBlindsAndSlows() {
		type("/bows", "click 5", "shoot 0 Alex");
		assertTrue(type("show Alex").contains("effects [BLINDNESS 100/1, SLOW 100/2]"));
	}

	@Test
	void poisonBowPoisonsAndAPlainBowDoesOnlyItsOwnDamage() {
		type("/bows", "click 7", "shoot 0 Alex");
		// 20 minus the full 6 gives 14, so this bow only adds poison. The plain bow's 6 more
		// brings Alex to 8 with no new effect.
		assertTrue(type("show Alex").startsWith("Alex: health 14.0, at 0.0 64.0 0.0, fire 0, effects [POISON 100/1]"));
		for (Player player : server.getOnlinePlayers()) {
			player.getInventory().setItem(8, new ItemStack(Material.BOW, 1));
		}
		type("shoot 8 Alex");
		assertTrue(type("show Alex").startsWith("Alex: health 8.0, at 0.0 64.0 0.0, fire 0, effects [POISON 100/1]"));
	}
}
