/*
 * Builds four named bows once, when the class loads, and puts them in one 9-slot menu that a
 * player opens with the bows command and no arguments. Static initializers run in source order, so
 * each bow's name and lore are set before the last block places the bows in the menu. The same
 * item and menu objects are shared by all players.
 */
package me.dallator;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Bows implements CommandExecutor{
	
	/**
	 * One menu instance, with no holder, is opened for every player, so a change to its contents
	 * is seen by everyone.
	 */
	public static Inventory binventory = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Elemental Bows");
	
	public static ItemStack fbow = new ItemStack(Material.BOW, 1);
	static {ItemMeta fbowmeta = fbow.getItemMeta(); 
			fbowmeta.setDisplayName(ChatColor.RED + "Fire Bow");
			fbowmeta.setLore(Arrays.asList(ChatColor.DARK_BLUE + "This bow will set your target on Fire!"));
			fbow.setItemMeta(fbowmeta);
			}
	
	public static ItemStack tbow = new ItemStack(Material.BOW, 1);
	static {ItemMeta tbowmeta = tbow.getItemMeta(); 
			tbowmeta.setDisplayName(ChatColor.DARK_PURPLE + "Teleportation Bow");
			tbowmeta.setLore(Arrays.asList(new String[] {ChatColor.DARK_BLUE + "This bow will Teleport you to the place",ChatColor.DARK_BLUE + "the arrow lands, for the cost of 1 Heart!"}));
			tbow.setItemMeta(tbowmeta);
			}
	
	public static ItemStack bsbow = new ItemStack(Material.BOW, 1);
	static {ItemMeta bsbowmeta = bsbow.getItemMeta(); 
			bsbowmeta.setDisplayName(ChatColor.GRAY + "Disable Bow");
			bsbowmeta.setLore(Arrays.asList(new String[] {ChatColor.DARK_BLUE + "This bow will give Blindness and Slowness to the target!"}));
			bsbow.setItemMeta(bsbowmeta);
			}

	
	public static ItemStack pbow = new ItemStack(Material.BOW, 1);
	static {ItemMeta pbowmeta = pbow.getItemMeta(); 
			pbowmeta.setDisplayName(ChatColor.DARK_GREEN + "Poison Bow");
			pbowmeta.setLore(Arrays.asList(ChatColor.DARK_BLUE + "This bow will poison the target!"));
			pbow.setItemMeta(pbowmeta);
			}

	
	
	static {
		// The bows go in slots 1, 3, 5 and 7, leaving the even slots empty as gaps. This block
		// must stay after the bow fields, or it would run while they are still null.
		binventory.setItem(1, fbow);
		binventory.setItem(3, tbow);
		binventory.setItem(5, bsbow);
		binventory.setItem(7, pbow);
			}
	
	ImportantClass plugin;
	
	public Bows(ImportantClass pplugin)
	{
		this.plugin = pplugin;
	}
	
	/**
	 * Always returns true, so Bukkit never prints the command's usage text, even for other command
	 * names.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("bows"))
		{
			if (sender instanceof Player)
			{
				Player player = (Player)sender;
				if (args.length == 0)
				{
					player.openInventory(binventory);
				}
				else if (args.length > 0)
				{
					player.sendMessage("Too much arguments! Please use just /bow");
				}
			}
			else
			{
				// Consoles and command blocks cannot open an inventory, so they only get this
				// message.
				sender.sendMessage("Only an in-game Player can run this command!");
			}
		}
		
		return true;
	}

}
