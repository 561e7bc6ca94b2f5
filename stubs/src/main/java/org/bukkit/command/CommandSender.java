// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
