// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), DARK_GREEN('2'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
