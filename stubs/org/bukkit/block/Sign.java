// Server API stand-in.
package org.bukkit.block;

public class Sign {
	private final Block block;
	private final String[] lines;

	Sign(Block b) {
		block = b;
		lines = b.lines.clone();
	}

	public String[] getLines() { return lines; }
	public void setLine(int i, String line) { lines[i] = line; }

	/**
	 * This always returns true, whereas Bukkit returns false when the block type changed since
	 * getState.
	 */
	public boolean update() {
		block.lines = lines.clone();
		System.out.println("sign at " + block.at + " now reads " + String.join("|", lines));
		return true;
	}
}
