// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	/**
	 * Has no result or disallow, unlike Bukkit's event, so a login here cannot be refused.
	 */
	public PlayerLoginEvent(Player p) { super(p); }
}
