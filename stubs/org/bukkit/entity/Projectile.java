// Server API stand-in.
package org.bukkit.entity;

public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(Entity shooter) {
		super("projectile");
		this.shooter = shooter;
	}

	public Entity getShooter() { return shooter; }
}
