// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.event;

public interface Listener {
}
