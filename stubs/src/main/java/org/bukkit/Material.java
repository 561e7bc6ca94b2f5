// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit;

public enum Material {
	BOW, FLINT_AND_STEEL, ENDER_PEARL, SPIDER_EYE, GOLD_INGOT, ROTTEN_FLESH, RAW_FISH,
	YELLOW_FLOWER, MELON_BLOCK, PUMPKIN, OBSIDIAN, WOOL, DOUBLE_PLANT, BUCKET, WATER_BUCKET
}
