// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Projectile {
	public Arrow(Location location, LivingEntity shooter) {
		super(location, shooter);
	}
}
