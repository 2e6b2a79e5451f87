package org.bukkit;

/** Stand-in for the Bukkit API: the block types the plug-in uses. */
public enum Material {
	AIR, SKULL
}
