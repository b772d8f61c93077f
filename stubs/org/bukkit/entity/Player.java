// Server API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Player extends Entity {
	public Location location;
	public boolean allowFlight, op;
	public float fallDistance;
	public Set<String> permissions = new HashSet<String>();
	public ItemStack itemInHand = new ItemStack(332, 16);
	public PlayerInventory inventory;
	public Entity vehicle;
	public List<String> messages = new ArrayList<String>();

	public Player(String name) {
		super(name);
		location = new Location(getWorld(), 0, 64, 0);
		inventory = new PlayerInventory(name);
	}

	public World getWorld() { return Bukkit.getServer().world; }
	public Location getLocation() { return location.clone(); }
	public boolean getAllowFlight() { return allowFlight; }

	public void setAllowFlight(boolean a) {
		allowFlight = a;
		System.out.println(name + " allowFlight set to " + a);
	}

	public void setFallDistance(float f) { fallDistance = f; }
	public boolean isOp() { return op; }
	/**
	 * Ignores op, unlike Bukkit, where an undefined node defaults to true for operators.
	 */
	public boolean hasPermission(String node) { return permissions.contains(node); }
	public ItemStack getItemInHand() { return itemInHand; }
	public PlayerInventory getInventory() { return inventory; }
	public boolean isInsideVehicle() { return vehicle != null; }
	public Entity getVehicle() { return vehicle; }

	public void sendMessage(String m) {
		messages.add(m);
		System.out.println(name + " gets message: " + m);
	}
}
