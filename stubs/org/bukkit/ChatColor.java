package org.bukkit;

/** Stand-in for the Bukkit API: hands on to bungeecord-chat's ChatColor. */
public final class ChatColor {

	public static String translateAlternateColorCodes(char code, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(code, text);
	}
}
