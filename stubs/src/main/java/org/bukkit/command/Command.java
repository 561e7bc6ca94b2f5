// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.command;

/** A command of a plugin.yml; its executor is the plugin itself until setExecutor names another. */
public class Command {
	private final String name, usage;
	private CommandExecutor executor;

	public Command(String name, String usage, CommandExecutor executor) {
		this.name = name;
		this.usage = usage;
		this.executor = executor;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
