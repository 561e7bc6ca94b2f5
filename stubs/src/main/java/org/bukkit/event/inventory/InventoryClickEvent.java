// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final Inventory inventory;
	private final Inventory clicked;
	private final int slot;
	private boolean cancelled;

	/** inventory is the one open, clicked the one that holds slot. */
	public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clicked, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.clicked = clicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return clicked.getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
