// Server API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		FALL
	}

	private final Entity entity;
	private final DamageCause cause;
	private int damage;

	public EntityDamageEvent(Entity e, DamageCause c, int damage) {
		entity = e;
		cause = c;
		this.damage = damage;
	}

	public Entity getEntity() { return entity; }
	public DamageCause getCause() { return cause; }
	public int getDamage() { return damage; }
	public void setDamage(int d) { damage = d; }
}
