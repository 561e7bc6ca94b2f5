/*
 * Keeps a shared list of player names in WorkMode and tells a chat sender a configured message
 * when their message names an online WorkMode player. onEnable writes the default config and
 * registers this class as its own listener. onCommand adds or removes the sender's name for /work
 * and /workleave and reloads the config for /workreload. onPlayerChat only reads the list, on the
 * async chat thread.
 */
package me.dallator;

import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorkModeStuff extends JavaPlugin implements Listener{
	public void onEnable() {
		// Copies bundled defaults, including the "message" key read in chat, into the saved config
		// without replacing values already set.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Without this registration onPlayerChat never fires.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	// Chat reads the list on its own thread while commands change it, so it must be thread-safe.
	CopyOnWriteArrayList<String> list = new CopyOnWriteArrayList<String>();
	
	/**
	 * Returns true on every path, so Bukkit never shows the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("work")) {
			 if(sender instanceof Player) {
				 Player player = (Player) sender;
				 if(args.length == 0) {
					 if(player.hasPermission("workmode.work")) {
						 // The list itself accepts duplicates, so this check is what keeps each
						 // name in it at most once.
						 if(list.contains(player.getName())) {
							 player.sendMessage(ChatColor.RED + "[WorkMode] " + "You are already in WorkMode!");
						 } else {
							 list.add(player.getName());
							 player.sendMessage(ChatColor.GOLD + "[WorkMode] " + "You are now in WorkMode!");
						 }
					 } else {
						 player.sendMessage(ChatColor.RED + "[WorkMode] " + "You don't have the permission to run this command!");
					 }
				 } else if(args.length > 0) {
					 player.sendMessage(ChatColor.RED + "[WorkMode] " + "Invalid command! Please use /work or /workleave");
				 }
			 } else {
				 sender.sendMessage(ChatColor.RED + "[WorkMode] " + "You must be an in-game player to run this command!");
			 }
		} else if(cmd.getName().equalsIgnoreCase("workleave")){
			if(sender instanceof Player) {
				Player player = (Player) sender;
				if(args.length == 0) {
					if(player.hasPermission("workmode.workleave")) {
						if(list.contains(player.getName())) {
							player.sendMessage(ChatColor.GOLD + "[WorkMode] " + "You are no longer in WorkMode!");
							// remove takes out the first match, which is the only one because
							// /work never adds a name twice.
							list.remove(player.getName());
						} else {
							player.sendMessage(ChatColor.RED + "[WorkMode] " + "You are not in WorkMode!");
						}
					} else {
						player.sendMessage(ChatColor.RED + "[WorkMode] " + "You don't have the permission to use this command!");
					}
				} else if(args.length > 0) {
					player.sendMessage(ChatColor.RED + "[WorkMode] " + "Invalid command! Please use /work or /workleave");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "[WorkMode] " + "You must be an in-game player to run this command!");
			}
		}
		// Only the console skips the permission check; other non-player senders get no reply.
		if(cmd.getName().equalsIgnoreCase("workreload")) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				if(player.hasPermission("workmode.reload")) {
					reloadConfig();
					player.sendMessage(ChatColor.GOLD + "The config has been reloaded!");
				} else {
					player.sendMessage(ChatColor.RED + "You don't have the permission to run this command!");
				}
			} else if (sender instanceof ConsoleCommandSender) {
				reloadConfig();
				sender.sendMessage(ChatColor.GOLD + "The config has been reloaded!");
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		final Player player = e.getPlayer();
		String m = e.getMessage();
		for(Player p: Bukkit.getOnlinePlayers()) {
			// Plain case-sensitive substring match: a player named "Al" is matched by "Hello
			// Alice", and senders naming themselves are matched too.
			if(m.contains(p.getName())) {
				if(list.contains(p.getName())) {
					// Tell the sender on the main thread that the mentioned player is in WorkMode
					getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						public void run() {
							// The message is read when the task runs, so a reload in between takes
							// effect.
							player.sendMessage(ChatColor.GOLD + "[WorkMode] " + ChatColor.AQUA + p.getName() + ChatColor.GOLD + " " + getConfig().getString("message"));
						}
					}, 10);
				}
			}
		}
	}
}
