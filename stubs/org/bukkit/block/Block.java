// Server API stand-in.
package org.bukkit.block;

public class Block {
	final String at;
	public int typeId;
	public String[] lines = { "", "", "", "" };

	public Block(String at) { this.at = at; }
	public int getTypeId() { return typeId; }

	// a copy of a sign
	public Sign getState() { return typeId == 63 || typeId == 68 ? new Sign(this) : null; }
}
