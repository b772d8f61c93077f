// Server API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	private final String owner;
	public List<ItemStack> items = new ArrayList<ItemStack>();

	public PlayerInventory(String owner) { this.owner = owner; }

	/**
	 * Appends without merging stacks or any size limit, whereas Bukkit's addItem returns what did
	 * not fit.
	 */
	public void addItem(ItemStack i) {
		items.add(i);
		System.out.println(owner + " gets item " + i);
	}
}
