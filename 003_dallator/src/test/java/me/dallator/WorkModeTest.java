/*
 * Checks the work mode plugin: the config.yml it writes on enable, entering and leaving work mode,
 * reloading the config, and the delayed notice when chat names a player in work mode. type starts
 * the server lazily on its first call, so a test can restart it by clearing the field. The temp
 * folder is the plugins folder, so the plugin's files sit under WorkMode.
 */
package me.dallator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorkModeTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	@TempDir
	Path folder;

	String type(String... lines) throws Exception {
		if (server == null) {
			server = Server.start(new PrintStream(out, true), folder.toFile(), new File("target/classes"));
		}
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	@Test
	void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
		type();
		Path config = folder.resolve("WorkMode/config.yml");
		assertEquals("message: is in WorkMode right now and may not answer you.\n", Files.readString(config));
		Files.writeString(config, "message: edited\n");
		// Clearing the field makes the next type start a new server on the same folder, and the
		// edited file comes back unchanged.
		server = null;
		type();
		assertEquals("message: edited\n", Files.readString(config));
	}

	@Test
	void workEntersOnceAndRefusesOthers() throws Exception {
		assertEquals("[Bob] [WorkMode] You are now in WorkMode!\n", type("player Bob op", "/work"));
		assertEquals("[Bob] [WorkMode] You are already in WorkMode!\n", type("/work"));
		assertEquals("[Bob] [WorkMode] Invalid command! Please use /work or /workleave\n", type("/work now"));
		assertEquals("[Steve] [WorkMode] You don't have the permission to run this command!\n", type("player Steve", "/work"));
		assertEquals("[CONSOLE] [WorkMode] You must be an in-game player to run this command!\n", type("console work"));
	}

	@Test
	void workleaveLeavesOnceAndRefusesOthers() throws Exception {
		// The split drops the first line, the message for entering.
		assertEquals("[Bob] [WorkMode] You are no longer in WorkMode!\n", type("player Bob op", "/work", "/workleave").split("\n", 2)[1]);
		assertEquals("[Bob] [WorkMode] You are not in WorkMode!\n", type("/workleave"));
		assertEquals("[Bob] [WorkMode] Invalid command! Please use /work or /workleave\n", type("/workleave now"));
		assertEquals("[Steve] [WorkMode] You don't have the permission to use this command!\n", type("player Steve", "/workleave"));
		assertEquals("[CONSOLE] [WorkMode] You must be an in-game player to run this command!\n", type("console workleave"));
	}

	@Test
	void workreloadRereadsTheConfigForOpsAndConsole() throws Exception {
		type("player Bob op", "/work", "player Steve");
		Files.writeString(folder.resolve("WorkMode/config.yml"), "message: first edit\n");
		// The reload refusal and reply carry no [WorkMode] prefix, and the console may reload as
		// well as an op.
		assertEquals("[Steve] You don't have the permission to run this command!\n", type("/workreload"));
		assertEquals("[CONSOLE] The config has been reloaded!\n", type("console workreload"));
		// Split limit 3 skips the echoes to Bob and Steve and keeps the notice: Bob's name
		// followed by the freshly reloaded message.
		assertEquals("[Steve] [WorkMode] Bob first edit\n", type("chat Bob?", "wait 10").split("\n", 3)[2]);
		Files.writeString(folder.resolve("WorkMode/config.yml"), "message: second edit\n");
		assertEquals("[Bob] The config has been reloaded!\n", type("player Bob", "/workreload"));
		assertEquals("[Steve] [WorkMode] Bob second edit\n", type("player Steve", "chat Bob?", "wait 10").split("\n", 3)[2]);
	}

	@Test
	void chatNamingAPlayerInWorkModeTellsTheSenderTenTicksLater() throws Exception {
		type("player Alex", "player Bob op", "/work", "player Steve");
		// The chat is echoed to all three players at once, but the notice waits. Nothing comes
		// after 9 ticks, then at tick 10 only Bob, the one in work mode, is named.
		assertEquals("[Alex] <Steve> hi Bob and Alex\n[Bob] <Steve> hi Bob and Alex\n[Steve] <Steve> hi Bob and Alex\n", type("chat hi Bob and Alex", "wait 9"));
		assertEquals("[Steve] [WorkMode] Bob is in WorkMode right now and may not answer you.\n", type("wait 1"));
		// Alex is not in work mode, so nothing follows the three echoes.
		assertEquals("", type("chat Alex?", "wait 10").split("\n", 4)[3]);
	}
}
