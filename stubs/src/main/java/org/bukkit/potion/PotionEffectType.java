// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, SLOW, POISON
}
