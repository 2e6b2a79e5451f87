package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

/** Stand-in for the Bukkit API: the base of a plug-in's main class, enabled by the stand-in Server. */
public abstract class JavaPlugin {

	public File dataFolder;

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(Bukkit.getServer().plugin);
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Null unless plugin.yml declares the command. */
	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	// This stand-in keeps no config of its own; a plug-in overrides both.
	public void saveConfig() {
	}

	public void reloadConfig() {
	}
}
