// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent {
	private final ItemStack bow;
	private final Entity projectile;

	public EntityShootBowEvent(ItemStack bow, Entity projectile) {
		this.bow = bow;
		this.projectile = projectile;
	}

	public ItemStack getBow() {
		return bow;
	}

	public Entity getProjectile() {
		return projectile;
	}
}
