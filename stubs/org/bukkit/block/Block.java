package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for the Bukkit API: one block, kept by the stand-in Server. */
public class Block {

	private final int x, y, z;
	private Material type = Material.AIR;
	byte data;
	String owner;

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		data = 0;
		owner = null;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public BlockState getState() {
		// Only SKULL gets its own state here; Bukkit has many.
		return type == Material.SKULL ? new Skull(this) : new BlockState(this);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
