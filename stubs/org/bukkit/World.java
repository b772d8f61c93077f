// Server API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		String at = x + " " + y + " " + z;
		if (!blocks.containsKey(at)) { blocks.put(at, new Block(at)); }
		return blocks.get(at);
	}
}
