// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/** The stand-in server creates the main class of a plugin.yml and then hands it its parts through init. */
public abstract class JavaPlugin implements CommandExecutor {
	private Server server;
	private String name;
	private URLClassLoader loader;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	public final void init(Server server, String name, URLClassLoader loader, File dataFolder) {
		this.server = server;
		this.name = name;
		this.loader = loader;
		this.dataFolder = dataFolder;
		logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				// Prints only the raw message, ignoring the record's level and parameters.
				server.print("[" + name + "] " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final String getName() {
		return name;
	}

	public final Server getServer() {
		return server;
	}

	public final Logger getLogger() {
		return logger;
	}

	public Command getCommand(String name) {
		return server.getCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), loader.findResource("config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}
}
