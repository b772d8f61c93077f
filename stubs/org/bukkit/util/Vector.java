// Server API stand-in.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	/**
	 * Formats differently from Bukkit's Vector, which joins x, y and z with commas.
	 */
	public String toString() { return String.format("(%.4f, %.4f, %.4f)", x, y, z); }
}
