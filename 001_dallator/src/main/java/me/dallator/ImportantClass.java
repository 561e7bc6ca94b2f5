package me.dallator;

import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class ImportantClass extends JavaPlugin implements Listener{
		
	
	/**
	 * Covers the deprecated ShapedRecipe(ItemStack) constructor and setIngredient with a data
	 * value.
	 */
	@SuppressWarnings("deprecation")
	public void onEnable()
	{
		//Registrando o comando e os eventos dos arcos habilidades.
	    this.getCommand("bows").setExecutor(new Bows(this));
	    getServer().getPluginManager().registerEvents(new Events(), this);
	    //Templates para as receitas.
	    ShapedRecipe firer = new ShapedRecipe(Bows.fbow);
	    ShapedRecipe teler = new ShapedRecipe(Bows.tbow);
	    ShapedRecipe bsr = new ShapedRecipe(Bows.bsbow);
	    ShapedRecipe poisonr = new ShapedRecipe(Bows.pbow);
	    //Parâmetros para criar a receita.
	    firer.shape("***", "-o-", "***");
	    firer.setIngredient('o', Material.BOW);
	    firer.setIngredient('-', Material.FLINT_AND_STEEL);
	    getServer().addRecipe(firer);
	    //Parâmetros para criar a receita.
	    teler.shape("*-*", "-o-", "*-*");
	    teler.setIngredient('o', Material.BOW);
	    teler.setIngredient('-', Material.ENDER_PEARL);
	    getServer().addRecipe(teler);
	    //Parâmetros para criar a receita.
	    bsr.shape("*-*", ".o.", "*-*");
	    bsr.setIngredient('o', Material.BOW);
	    bsr.setIngredient('-', Material.SPIDER_EYE);
	    bsr.setIngredient('.', Material.GOLD_INGOT);
	    getServer().addRecipe(bsr);
	    //Parâmetros para criar a receita.
	    poisonr.shape("***", ".o.", "*i*");
	    poisonr.setIngredient('o', Material.BOW);
	    poisonr.setIngredient('.', Material.ROTTEN_FLESH);
	    poisonr.setIngredient('i', Material.RAW_FISH, 3);
	    getServer().addRecipe(poisonr);
	}
}
