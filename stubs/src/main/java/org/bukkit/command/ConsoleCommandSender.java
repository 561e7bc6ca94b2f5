// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		Bukkit.getServer().tell(this, message);
	}
}
