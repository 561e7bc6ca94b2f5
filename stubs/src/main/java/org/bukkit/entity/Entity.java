// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final UUID uniqueId = UUID.randomUUID();
	private Location location;
	private int fireTicks;

	public Entity(Location location) {
		this.location = location;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	/**
	 * Fire ticks are only stored; unlike in Bukkit, they never count down.
	 */
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}
}
