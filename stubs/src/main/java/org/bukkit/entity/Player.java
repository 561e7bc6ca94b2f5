// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** An op holds every permission, any other player none. */
public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final boolean op;
	private final Inventory inventory;
	private Inventory open;

	public Player(String name, boolean op, Location location) {
		super(location);
		this.name = name;
		this.op = op;
		inventory = new Inventory(36, "inventory");
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().tell(this, message);
	}

	/**
	 * The permission name is ignored and op alone decides, unlike Bukkit's permission defaults and
	 * attachments.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("(hears " + sound + ")");
	}
}
