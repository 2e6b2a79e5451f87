package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

/** Stand-in for the Bukkit API: loads a FileConfiguration from a YAML file. */
public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		}catch(IOException e) {
			if(file.exists()) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
