// Server API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only AQUA exists here, while Bukkit's ChatColor holds every colour and format code.
	 */
	AQUA('b');

	private final char code;

	ChatColor(char c) { code = c; }
	public String toString() { return "\u00A7" + code; }
}
