// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Each item goes, as a copy, to the first empty slot; one that finds none is dropped. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					items[slot] = item.clone();
					break;
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(name + ":");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				s.append(" ").append(slot).append(" ").append(items[slot]).append(";");
			}
		}
		return s.toString();
	}
}
