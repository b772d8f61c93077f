// Server API stand-in.
package org.bukkit.inventory;

public class ItemStack {
	private final int typeId, amount;

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	public int getTypeId() { return typeId; }
	/**
	 * Prints the amount and then the type id, unlike Bukkit's ItemStack format.
	 */
	public String toString() { return amount + " x " + typeId; }
}
