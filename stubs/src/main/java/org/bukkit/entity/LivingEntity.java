// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private double health = 20;
	private final List<PotionEffect> effects = new ArrayList<>();

	public LivingEntity(Location location) {
		super(location);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	/** A new effect replaces one of the same type. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.removeIf(e -> e.getType() == effect.getType());
		return effects.add(effect);
	}
}
