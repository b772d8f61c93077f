// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
	private final String reason;

	public PlayerKickEvent(Player p, String reason) {
		super(p);
		this.reason = reason;
	}

	public String getReason() { return reason; }
}
