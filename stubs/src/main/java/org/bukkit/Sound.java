// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit;

public enum Sound {
	ENDERMAN_TELEPORT
}
