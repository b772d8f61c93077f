// Server API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	/**
	 * These fields are final with no setters, unlike Bukkit's Location, which is mutable.
	 */
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World w, double x, double y, double z) { this(w, x, y, z, 0, 0); }

	public Location(World w, double x, double y, double z, float yaw, float pitch) {
		world = w;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
	public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
}
