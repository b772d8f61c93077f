/*
 * Holds one player's thrust and two rolling histories of STORESIZE entries: the places, which
 * start as nulls, and a flying flag, which starts as false. addLoc and addFlying each append the
 * newest entry and drop the oldest, so both lists keep their length. VallaZo's repeating task
 * calls both for every online player on each run.
 */
package vallazo;

import java.util.Collections;
import java.util.LinkedList;

import org.bukkit.Location;

public class Cosmonaut {
	public static final int STORESIZE = 10;
	private String name;
	private double thrust;
	private boolean flyOriginallyAllowed;
	// oldest first, STORESIZE - 1 the newest
	private LinkedList<Location> locations = new LinkedList<Location>(
			Collections.<Location> nCopies(STORESIZE, null));
	private LinkedList<Boolean> flying = new LinkedList<Boolean>(
			Collections.nCopies(STORESIZE, false));

	public Cosmonaut(String n) {
		name = n;
	}

	public double getThrust() {
		return thrust;
	}

	public void setThrust(double t) {
		thrust = t;
	}

	public void multiplyThrust(double m) {
		thrust *= m;
	}

	public double getMass() {
		return 1;
	}

	public void setFlyOriginallyAllowed(boolean f) {
		flyOriginallyAllowed = f;
	}

	public Location getLoc(int i) {
		// Until STORESIZE places have been recorded, the older indices still return null, and an
		// index outside 0 to STORESIZE - 1 throws.
		return locations.get(i);
	}

	public void addLoc(Location l) {
		locations.add(l);
		locations.removeFirst();
	}

	public LinkedList<Boolean> getFlyingList() {
		return flying;
	}

	public void addFlying(boolean f) {
		flying.add(f);
		flying.removeFirst();
	}
}
