package org.bukkit.command;

import org.bukkit.Bukkit;

import net.md_5.bungee.api.ChatColor;

/** Stand-in for the Bukkit API: the console, which has every permission; Player extends it. */
public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
