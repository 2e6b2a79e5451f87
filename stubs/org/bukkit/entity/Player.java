package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API: an online player, who holds undeclared permissions when op. */
public class Player extends CommandSender {

	private final boolean op;
	public Location location;

	public Player(String name, Location location, boolean op) {
		super(name);
		this.location = location;
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Every permission check returns op alone, whatever the node.
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public void sendTitle(String title, String subtitle) {
		sendMessage("title: " + title + " | " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound: " + sound);
	}
}
