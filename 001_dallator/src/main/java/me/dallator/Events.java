package me.dallator;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Bows are recognised only by display name, ignoring case, so any bow renamed to the same coloured
 * name gets the ability.
 */
public class Events implements Listener{
	
	//Guardar os Itens dos Arcos habilidades em Strings;
	String bowdp = 	Bows.fbow.getItemMeta().getDisplayName();
	/**
	 * Read once, when the listener is constructed; by then the Bows static blocks have already set
	 * the meta.
	 */
	String bowdp1 = Bows.tbow.getItemMeta().getDisplayName();
	String bowdp2 = Bows.bsbow.getItemMeta().getDisplayName();
	String bowdp3 = Bows.pbow.getItemMeta().getDisplayName();
	
	
	//Evento quando um item é clicado para ser adicionado no inventário exclusivo de arcos.
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e)
	{
		Player player = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		
		Inventory i = e.getInventory();
		// Matches on the title alone, so any other inventory with the same title is handled as the
		// bow menu.
		if(i.getName().equals(Bows.binventory.getName())) {
			// Every click while the menu is open is cancelled, so no item goes into the shared menu.
			e.setCancelled(true);
			//Clique fora do inventário não tem item.
			if(clicked == null) {return;}
			if(clicked.getType() == Material.BOW)
			{
				if(clicked.hasItemMeta() == false) {return;}
				if(clicked.getItemMeta().hasDisplayName() == false) {return;}
				
				//Clicou no Fire Bow?
				if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase(Bows.fbow.getItemMeta().getDisplayName()))
				{
					// Cancelling keeps the bow in its menu slot; the player receives the item
					// through addItem instead, so the menu never empties.
					e.setCancelled(true);
					player.closeInventory();
					player.getInventory().addItem(e.getCurrentItem());
					player.sendMessage( ChatColor.GOLD + "A " + ChatColor.RED + "FireBow" + ChatColor.GOLD + " was added to you inventory!");
				}
				
				//Clicou no Teleportation Bow?
				else if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase(Bows.tbow.getItemMeta().getDisplayName()))
				{
					e.setCancelled(true);
					player.closeInventory();
					player.getInventory().addItem(e.getCurrentItem());
					player.sendMessage(ChatColor.GOLD + "A " + ChatColor.DARK_PURPLE + "TeleportationBow" + ChatColor.GOLD + " was added to you inventory!");
				}
				
				//Clicou no Disable Bow?
				else if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase(Bows.bsbow.getItemMeta().getDisplayName()))
				{
					e.setCancelled(true);
					player.closeInventory();
					player.getInventory().addItem(e.getCurrentItem());
					player.sendMessage(ChatColor.GOLD + "A " + ChatColor.GRAY + "DisableBow" + ChatColor.GOLD + " was added to you inventory!");
				}
				
				//Clicou no Poison Bow?
				else if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase(Bows.pbow.getItemMeta().getDisplayName()))
				{
					e.setCancelled(true);
					player.closeInventory();
					player.getInventory().addItem(e.getCurrentItem());
					player.sendMessage(ChatColor.GOLD + "A " + ChatColor.DARK_GREEN + "PoisonBow" + ChatColor.GOLD + " was added to you inventory!");
				}
			}
		}
	}
	
	//Criar uma lista de Setas e Habilidades
	HashMap<UUID, String> list = new HashMap<>();
	
	/**
	 * Tags each arrow from a special bow by its UUID, so the later hit events know which ability
	 * it carries.
	 */
	@EventHandler
	public void onEntityShootEvent(EntityShootBowEvent e)
	{
		ItemStack bow = e.getBow();
		Projectile projectile = (Projectile) e.getProjectile();
		
		if(projectile instanceof Arrow)
		{
			Arrow arrow = (Arrow) projectile;
			
			if(bow.hasItemMeta() == false) {return;}
			if(bow.getItemMeta().hasDisplayName() == false) {return;}
			
			//Ao atirar com o Fire Bow, adicione o Uniqueid da Arrow com o "fire" na lista;
			if(bow.getItemMeta().getDisplayName().equalsIgnoreCase(bowdp))
			{
				list.put(arrow.getUniqueId(), "fire");
			}
			
			//Ao atirar com o Teleportation Bow, adicione o Uniqueid da Arrow com o "teleport" na lista;
			else if(bow.getItemMeta().getDisplayName().equalsIgnoreCase(bowdp1))
			{
				list.put(arrow.getUniqueId(), "teleport");
			}
			
			//Ao atirar com o Disable Bow, adicione o Uniqueid da Arrow com o "blindslow" na lista;
			else if(bow.getItemMeta().getDisplayName().equalsIgnoreCase(bowdp2))
			{
				list.put(arrow.getUniqueId(), "blindslow");
			}
			
			//Ao atirar com o Poison Bow, adicione o Uniqueid da Arrow com o "poison" na lista;
			else if(bow.getItemMeta().getDisplayName().equalsIgnoreCase(bowdp3))
			{
				list.put(arrow.getUniqueId(), "poison");
			}
		}
	}
	
	//Evento quando uma entidade causa dano de outra entidade.
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e)
	{
		Entity damager = e.getDamager();
		Entity target = e.getEntity();
		// For an arrow hit the damager is the arrow itself, so its UUID matches the key stored
		// when it was shot.
		if(list.containsKey(damager.getUniqueId()))
		{
			String s = list.get(damager.getUniqueId());
			//Caso o uniqueid da flecha esteja na lista com a String "fire", cause 3 de dano e ponha o alvo em fogo (5s)!
			if(s.equals("fire"))
			{
				// 3 points is 1.5 hearts, replacing the arrow's normal damage. 100 fire ticks at
				// 20 ticks per second is 5 seconds.
				e.setDamage(3);
				target.setFireTicks(100);
				list.remove(damager.getUniqueId());
			}
			//Caso o uniqueid da flecha esteja na lista com a String "blindslow", de somente a cegueira e a lentidão para o alvo!
			else if(s.equals("blindslow"))
			{
				if(target instanceof LivingEntity)
				{
					LivingEntity le = (LivingEntity) target;
					//Coloca as 2 PotionEffects no alvo.
					le.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
					le.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 2));
				}
				list.remove(damager.getUniqueId());
			}
			//Caso o uniqueid da flecha esteja na lista com a String "poison", coloca o veneno no alvo!
			else if(s.equals("poison"))
			{
				if(target instanceof LivingEntity)
				{
					LivingEntity le = (LivingEntity) target;
					//Coloca 100 ticks de veneno!
					le.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
				}
				list.remove(damager.getUniqueId());
			}
		}
	}
	
	/**
	 * Teleport is applied here rather than on damage because this event fires whether the arrow
	 * hits a block or an entity.
	 */
	@EventHandler
	public void onProjectileHitEvent(ProjectileHitEvent e)
	{
		Projectile projectile = e.getEntity();
		Location plocation = projectile.getLocation();
		//O atirador pode ser um bloco (ex.: dispenser), não só uma entidade.
		Object source = e.getEntity().getShooter();
		if(list.containsKey(projectile.getUniqueId()))
		{
			String a = list.get(projectile.getUniqueId());
			if(a.equals("teleport"))
			{
				if(source instanceof Player)
				{
					Player shooter = (Player) source;
					// A fresh Location keeps only the coordinates, so after the teleport the
					// shooter faces yaw 0 and pitch 0.
					Location location = new Location(projectile.getWorld(), plocation.getX(), plocation.getY(), plocation.getZ());
					// 2 points is the one heart the lore promises.
					shooter.damage(2);
					shooter.teleport(location);
					shooter.playSound(location, Sound.ENDERMAN_TELEPORT, 10, 1);
				}
				list.remove(projectile.getUniqueId());
			}
		}
	}

}
