// Server API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileLaunchEvent extends Event {
	private final Projectile entity;

	public ProjectileLaunchEvent(Projectile p) { entity = p; }
	public Projectile getEntity() { return entity; }
}
