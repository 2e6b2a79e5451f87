package org.bukkit;

/** Stand-in for the Bukkit API: the sounds named by the plug-in's config.yml defaults. */
public enum Sound {
	NOTE_PLING, NOTE_BASS
}
