// Server API stand-in.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Entity {
	protected final String name;
	public Vector velocity = new Vector(0, 0, 0);

	public Entity(String name) { this.name = name; }
	public String getName() { return name; }
	public Vector getVelocity() { return new Vector(0, 0, 0).add(velocity); }

	/**
	 * Prints every change to standard output, which Bukkit's entities do not do.
	 */
	public void setVelocity(Vector v) {
		velocity = v;
		System.out.println(name + " velocity set to " + v);
	}
}
