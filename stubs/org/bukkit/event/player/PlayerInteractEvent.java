// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;

	public PlayerInteractEvent(Player p, Action a) {
		super(p);
		action = a;
	}

	public Action getAction() { return action; }
}
