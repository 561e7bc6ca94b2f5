// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/** A key with no ingredient stands for an empty cell; an ingredient of data -1 takes any data. */
public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new HashMap<>();
	private String[] shape;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}

	public String[] getShape() {
		return shape;
	}

	public Map<Character, ItemStack> getIngredientMap() {
		return ingredients;
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return setIngredient(key, ingredient, -1);
	}

	public ShapedRecipe setIngredient(char key, Material ingredient, int data) {
		ingredients.put(key, new ItemStack(ingredient, 1, (short) data));
		return this;
	}
}
