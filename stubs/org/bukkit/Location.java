package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API: a point in the world named by world. */
public class Location {

	public final String world;
	public final double x, y, z;

	public Location(String world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return Bukkit.getServer().getBlockAt(world, getBlockX(), getBlockY(), getBlockZ());
	}
}
