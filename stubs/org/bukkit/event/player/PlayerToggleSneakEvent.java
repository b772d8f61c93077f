// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
	/**
	 * Carries no sneaking flag, unlike Bukkit's event, which has isSneaking.
	 */
	public PlayerToggleSneakEvent(Player p) { super(p); }
}
