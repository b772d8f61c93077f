/*
 * Models a charge that pushes players with a Coulomb-style force. Magnets built with a Location
 * feed getForceVector and getEFieldVector, which measure the distance between block coordinates.
 * Magnets built with a Y height feed getVelocityY, which uses only the vertical gap and the static
 * magCharge. Both constructors overwrite magCharge from the plugin config, so every magnet reads
 * the most recently loaded value.
 */
package vallazo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Magnet {
	private static float magCharge;
	private double charge = 0;
	/**
	 * Defaults to the origin of the server's first world, and the Y-height constructor leaves it
	 * there.
	 */
	private Location loc = new Location(Bukkit.getServer().getWorlds().get(0),
			0, 0, 0);
	private int yHeight;
	private VallaZo plugin;

	// create a magnet object
	public Magnet(VallaZo p, double c, Location loc) {
		charge = c;
		this.loc = loc;
		plugin = p;
		magCharge = (float) plugin.fm.getMagFieldCharge();
	}

	// like above but with a y value instead
	public Magnet(VallaZo p, double c, int Y) {
		yHeight = Y;
		charge = c;
		plugin = p;
		magCharge = (float) plugin.fm.getMagFieldCharge();
	}

	public Location getLoc() {
		return loc;
	}

	public void setLoc(Location l) {
		loc = l;
	}

	public double getCharge() {
		return charge;
	}

	public void setCharge(double c) {
		charge = c;
	}

	public Vector getForceVector(Player p, float pCharge) {
		float giga = (float) Math.pow(10, 9);
		// 10^-6 * 10 * 10 works out to 10^-4, the scale applied to every charge.
		float micro = (float) Math.pow(10, -6) * 10 * 10;
		float rX = p.getLocation().getBlockX() - loc.getBlockX();
		float rY = p.getLocation().getBlockY() - loc.getBlockY();
		float rZ = p.getLocation().getBlockZ() - loc.getBlockZ();
		float r = (float) Math.sqrt(rX * rX + rY * rY + rZ * rZ);
		// Keeps the division finite when player and magnet share a block; the direction parts stay
		// zero then because rX, rY and rZ are all zero.
		if (r == 0) {
			r = (float) .0001;
		}
		float k = 9 * giga;
		float qPlayer = (pCharge * micro);
		float qMagnet = (float) (charge * micro);
		float Force = (k * qPlayer * qMagnet) / (r * r);
		// Splits the magnitude along r/|r|, so an offset of (3,4,0) gives r = 5, Fx = 0.6F and Fy
		// = 0.8F; a positive charge product points away from the magnet.
		float Fx = Force * rX / r;
		float Fy = Force * rY / r;
		float Fz = Force * rZ / r;
		return new Vector(Fx, Fy, Fz);
	}

	public Vector getEFieldVector(Player p) {
		float giga = (float) Math.pow(10, 9);
		float micro = (float) Math.pow(10, -6) * 10 * 10;
		float rX = p.getLocation().getBlockX() - loc.getBlockX();
		float rY = p.getLocation().getBlockY() - loc.getBlockY();
		float rZ = p.getLocation().getBlockZ() - loc.getBlockZ();
		float r = (float) Math.sqrt(rX * rX + rY * rY + rZ * rZ);
		if (r == 0) {
			r = (float) .0001;
		}
		float k = 9 * giga;
		float qMagnet = (float) (charge * micro);
		float Force = (k * qMagnet) / (r * r);
		float Fx = Force * rX / r;
		float Fy = Force * rY / r;
		float Fz = Force * rZ / r;
		return new Vector(Fx, Fy, Fz);
	}

	public double getVelocityY(Player p, float pCharge) {
		double v = 0;
		if (VallaZo.cosmonauts.containsKey(p.getName())) {
			Cosmonaut cos = VallaZo.cosmonauts.get(p.getName());
			float giga = (float) Math.pow(10, 9);
			float micro = (float) Math.pow(10, -6) * 10 * 10;
			// The cast to long truncates the player's Y toward zero before the height is
			// subtracted.
			float r = (long) p.getLocation().getY() - yHeight;
			if (r == 0) {
				r = (float) .001;
			}
			float k = 9 * giga;
			float qPlayer = (pCharge * micro);
			float qMagnet = magCharge * micro;
			float Force = (k * qPlayer * qMagnet) / (r * r);

			float mass = (float) cos.getMass();
			double time = .25;
			float A = Force / mass;

			// Acceleration times a fixed 0.25 step; below the height the result is reversed and
			// scaled by 1.5, so 2 becomes -3. Players with no Cosmonaut get 0.
			v = A * time;
			if((p.getLocation().getBlockY()-yHeight) < 0){
				v=v*-1.5;
			}
		}
		return v;
	}
}
