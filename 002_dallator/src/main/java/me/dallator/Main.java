/*
 * Adds chest-style menus for changing world time and weather. The timeset command opens a 27-slot
 * time menu to a player with the permission. The registered click listener then handles clicks in
 * that menu and in the weather menu it links to. Both menus are static inventories, built once
 * when the class loads and shared by every player. The handler finds a menu by comparing inventory
 * titles, then picks the action from the clicked item's material. Each action applies to the world
 * the clicking player is in.
 */
package me.dallator;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	@Override
	public void onEnable() {
		this.getLogger().info("Enabled!");
		// Without this registration the menus would still open, but onInventoryClickEvent would
		// never run, so clicks would change nothing and would not be cancelled.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		this.getLogger().info("Disabled!");
	}
	
	/**
	 * One instance of each menu serves all players. The titles double as identifiers in the click
	 * handler, so changing a title string here changes which inventories that handler treats as
	 * menus.
	 */
	public static Inventory invtime = Bukkit.createInventory(null, 27, ChatColor.GOLD + "Set the Time");
	public static Inventory invweather = Bukkit.createInventory(null, 27, ChatColor.GOLD + "Set the Weather");
	
	static {
		
		// Each lore list becomes the two tooltip lines under one menu item; the lists are only
		// read through setLore below.
		ArrayList<String> flores = new ArrayList<>();
		flores.add(ChatColor.DARK_BLUE + "Click to change the");
		flores.add(ChatColor.DARK_BLUE + "time to Morning!");
		
		ArrayList<String> mlores = new ArrayList<>();
		mlores.add(ChatColor.DARK_BLUE + "Click to change the");
		mlores.add(ChatColor.DARK_BLUE + "time to Midday!");
		
		ArrayList<String> plores = new ArrayList<>();
		plores.add(ChatColor.DARK_BLUE + "Click to change the");
		plores.add(ChatColor.DARK_BLUE + "time to SunSet!");
		
		ArrayList<String> dlores = new ArrayList<>();
		dlores.add(ChatColor.DARK_BLUE + "Click to change the");
		dlores.add(ChatColor.DARK_BLUE + "time to Night!");
		
		ArrayList<String> wlores = new ArrayList<>();
		wlores.add(ChatColor.DARK_BLUE + "Click to change the");
		wlores.add(ChatColor.DARK_BLUE + "time to MidNight!");
		
		ArrayList<String> glores = new ArrayList<>();
		glores.add(ChatColor.DARK_BLUE + "Click to change to the");
		glores.add(ChatColor.DARK_BLUE + "Weather Inventory!");
		
		ArrayList<String> bucketlore = new ArrayList<>();
		bucketlore.add(ChatColor.DARK_BLUE + "Click to end");
		bucketlore.add(ChatColor.DARK_BLUE + "the Storm!");
		
		ArrayList<String> bucketflore = new ArrayList<>();
		bucketflore.add(ChatColor.DARK_BLUE + "Click to start");
		bucketflore.add(ChatColor.DARK_BLUE + "a Storm!");
		
		// The click handler tells the items apart by material alone, not by display name or lore.
		// Swapping a material here means changing the matching branch in onInventoryClickEvent
		// too.
		ItemStack flower = new ItemStack(Material.YELLOW_FLOWER, 1);
		ItemMeta fmeta = flower.getItemMeta();
		fmeta.setDisplayName(ChatColor.YELLOW + "Morning");
		fmeta.setLore(flores);
		flower.setItemMeta(fmeta);
		
		ItemStack mlower = new ItemStack(Material.MELON_BLOCK, 1);
		ItemMeta mmeta = mlower.getItemMeta();
		mmeta.setDisplayName(ChatColor.BLUE + "MidDay");
		mmeta.setLore(mlores);
		mlower.setItemMeta(mmeta);
		
		ItemStack plower = new ItemStack(Material.PUMPKIN, 1);
		ItemMeta pmeta = plower.getItemMeta();
		pmeta.setDisplayName(ChatColor.GRAY + "SunSet");
		pmeta.setLore(plores);
		plower.setItemMeta(pmeta);
		
		ItemStack dlower = new ItemStack(Material.OBSIDIAN, 1);
		ItemMeta dmeta = dlower.getItemMeta();
		dmeta.setDisplayName(ChatColor.DARK_BLUE + "Night");
		dmeta.setLore(dlores);
		dlower.setItemMeta(dmeta);
		
		ItemStack wlower = new ItemStack(Material.WOOL, 1);
		ItemMeta wmeta = wlower.getItemMeta();
		wmeta.setDisplayName(ChatColor.WHITE + "MidNight");
		wmeta.setLore(wlores);
		wlower.setItemMeta(wmeta);
		
		ItemStack glower = new ItemStack(Material.DOUBLE_PLANT, 1);
		ItemMeta gmeta = glower.getItemMeta();
		gmeta.setDisplayName(ChatColor.GOLD + "Weather");
		gmeta.setLore(glores);
		glower.setItemMeta(gmeta);
		
		ItemStack bucket = new ItemStack(Material.BUCKET, 1);
		ItemMeta bucketmeta = bucket.getItemMeta();
		bucketmeta.setDisplayName(ChatColor.GOLD + "Stop Storm");
		bucketmeta.setLore(bucketlore);
		bucket.setItemMeta(bucketmeta);
		
		ItemStack bucketf = new ItemStack(Material.WATER_BUCKET, 1);
		ItemMeta bucketfmeta = bucketf.getItemMeta();
		bucketfmeta.setDisplayName(ChatColor.GOLD + "Weather");
		bucketfmeta.setLore(bucketflore);
		bucketf.setItemMeta(bucketfmeta);
		
		// A 27-slot inventory has three rows of nine. The five time items sit in even slots 0 to 8
		// of the top row, and the weather link goes in slot 26, the last slot of the bottom row.
		invtime.setItem(0, flower);
		invtime.setItem(2, mlower);
		invtime.setItem(4, plower);
		invtime.setItem(6, dlower);
		invtime.setItem(8, wlower);
		invtime.setItem(26, glower);
		
		// Slots 3 and 5 put the two storm buttons in the top row with one gap between them.
		invweather.setItem(3, bucket);
		invweather.setItem(5, bucketf);
	}
	
	@Override
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
		// Any other command name reaches the return below untouched, since this plugin answers
		// only timeset here.
		if (cmd.getName().equalsIgnoreCase("timeset")) {
			
			if (sender instanceof Player) {
				Player player = (Player) sender;
				// Only the menu is gated; the click handler itself checks no permission and relies
				// on the menu being reachable only through this command.
				if (player.hasPermission("easytime.permission")) {
					player.openInventory(invtime);
				} else {
					player.sendMessage(ChatColor.RED + "[EasyTimeSet] You don't have the permission to use this Plugin!");
				}
				
			}else {
				sender.sendMessage("You need to be an in-game Player to run this command!");
			}
			
		}
		// Returning true in every case, including for console senders and denied players, keeps
		// Bukkit from printing the command's usage text.
		return true;
	}
	
	@EventHandler
	public void onInventoryClickEvent (InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		Inventory i = e.getInventory();
		World world = player.getWorld();
		
		// Every click while a menu is open is cancelled, so no item goes into the shared menus.
		if (i.getName().equals(invtime.getName()) || i.getName().equals(invweather.getName())) {
			e.setCancelled(true);
		}
		
		// Clicks outside the inventory window have no current item
		if (clicked == null) {
			return;
		}
		
		// Dispatch happens in two steps: first by menu title, then by material. An item of a
		// matching material in a different inventory with the same title would trigger the same
		// action.
		if (i.getName().equals(invtime.getName())) {
			if (clicked.getType() == Material.YELLOW_FLOWER) {
				e.setCancelled(true);
				player.closeInventory();
				// World time is measured in ticks. The five buttons map to 0, 6000, 12000, 14000
				// and 18000, so Night at 14000 comes 2000 ticks after SunSet.
				world.setTime(0);
				player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] It is now Morning!");
				Bukkit.broadcastMessage(ChatColor.GOLD + "[EasyTimeSet] The Time was set to Morning by " + ChatColor.GREEN + player.getName());
			}else if (clicked.getType() == Material.MELON_BLOCK) {
				e.setCancelled(true);
				player.closeInventory();
				world.setTime(6000);
				player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] It is now MidDay!");
				Bukkit.broadcastMessage(ChatColor.GOLD + "[EasyTimeSet] The Time was set to MidDay by " + ChatColor.GREEN + player.getName());
			}else if (clicked.getType() == Material.PUMPKIN) {
				e.setCancelled(true);
				player.closeInventory();
				world.setTime(12000);
				player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] It is now SunSet!");
				Bukkit.broadcastMessage(ChatColor.GOLD + "[EasyTimeSet] The Time was set to SunSet by " + ChatColor.GREEN + player.getName());
			}else if (clicked.getType() == Material.OBSIDIAN) {
				e.setCancelled(true);
				player.closeInventory();
				world.setTime(14000);
				player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] It is now Night!");
				Bukkit.broadcastMessage(ChatColor.GOLD + "[EasyTimeSet] The Time was set to Night by " + ChatColor.GREEN + player.getName());
			}else if (clicked.getType() == Material.WOOL) {
				e.setCancelled(true);
				player.closeInventory();
				world.setTime(18000);
				player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] It is now MidNight!");
				Bukkit.broadcastMessage(ChatColor.GOLD + "[EasyTimeSet] The Time was set to MidNight by " + ChatColor.GREEN + player.getName());
			}else if (clicked.getType() == Material.DOUBLE_PLANT) {
				e.setCancelled(true);
				player.closeInventory();
				// The time menu is closed before the weather menu opens, so the player switches
				// straight from one shared inventory to the other.
				player.openInventory(invweather);
			}
		}else if (i.getName().equals(invweather.getName())) {
			if (clicked.getType() == Material.BUCKET) {
				e.setCancelled(true);
				player.closeInventory();
				// A clear sky is left as it is and only the clicking player is told. The broadcast
				// goes out only when a storm was actually ended.
				if (world.hasStorm()) {
					world.setStorm(false);
					player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] Changed to Cleared Weather!");
					Bukkit.broadcastMessage(ChatColor.GOLD + "[EasyTimeSet] Weather was changed by " + ChatColor.GREEN + player.getName());
				}else {
					player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] The World doesn't have a Storm!");
				}
				
			}else if (clicked.getType() == Material.WATER_BUCKET) {
				e.setCancelled(true);
				player.closeInventory();
				// Starting a storm when one is already running would change nothing, so the player
				// gets a notice instead.
				if (!world.hasStorm()) {
					world.setStorm(true);
				}else {
					player.sendMessage(ChatColor.GOLD + "[EasyTimeSet] The World has already a Storm!");
				}
			}
		}
	}
	
}
