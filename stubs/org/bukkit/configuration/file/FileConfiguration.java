// Server API stand-in.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<Object, Object> {
	/**
	 * A missing key throws here, whereas Bukkit returns 0 or false.
	 */
	public double getDouble(String key) { return ((Number) get(key)).doubleValue(); }
	public int getInt(String key) { return ((Number) get(key)).intValue(); }
	public boolean getBoolean(String key) { return (Boolean) get(key); }
}
