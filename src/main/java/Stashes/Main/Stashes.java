/*
 * Sets up the plugin on enable: data.yml holds stash locations and config.yml holds messages,
 * settings and reward commands, both kept as public FileConfiguration fields. StashesCommand and
 * StashFind get this instance through getPlugin and read those fields directly. Both files are
 * loaded before the executor and listener are created, because their field initializers read the
 * message prefix from configz.
 */
package Stashes.Main;

import Stashes.Actions.StashFind;
import Stashes.Commands.StashesCommand;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Stashes extends JavaPlugin {
	
	File data;
	public FileConfiguration dataz;
	
	File config;
	public FileConfiguration configz;
	
	@Override
	public void onEnable() {
		//Create data.yml
		data = new File(getDataFolder(), "data.yml");
		dataz = YamlConfiguration.loadConfiguration(data);
		// With copyDefaults on, saving writes default values into the file for keys it lacks.
		dataz.options().copyDefaults(true);
		// Saving right after loading creates data.yml on first start.
		saveData();
		
		//Create config.yml
		config = new File(getDataFolder(), "config.yml");
		configz = YamlConfiguration.loadConfiguration(config);
		configz.options().copyDefaults(true);
		// Defaults are added before the save so missing keys are filled in while values already in
		// the file are kept.
		addDefaults();
		saveConfig();
		
		// Created only after configz is loaded, since the constructor reads messages from it.
		getCommand("stashes").setExecutor(new StashesCommand());
		getServer().getPluginManager().registerEvents(new StashFind(), this);
	}
	
	/**
	 * Save errors are printed only; callers continue as if the save succeeded.
	 */
	public void saveData() {
		try {
			dataz.save(data);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overrides JavaPlugin.saveConfig so it writes this class's own configz to config.yml.
	 */
	public void saveConfig() {
		try {
			configz.save(config);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * A failed load is rethrown unchecked, so it reaches the command that asked for the reload.
	 */
	public void reloadConfig() {
		try {
			configz.load(config);
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	//Add default messages, settings and rewards
	public void addDefaults() {
		configz.addDefault("Messages.Prefix", "&8&l[&a&lStashes&8&l] ");
		configz.addDefault("Messages.NoPerm", "&cYou dont have permission to do this.");
		configz.addDefault("Messages.PointSet", "&aNew stash point set.");
		configz.addDefault("Messages.PointCleared", "&aAll stash points have been cleared.");
		configz.addDefault("Messages.Reloaded", "&aConfig reloaded.");
		configz.addDefault("Messages.Started", "&aStash event has started!");
		configz.addDefault("Messages.Stopped", "&cStash event stopped!");
		configz.addDefault("Messages.StashAmount", "&aThere are currently &f&o%amount% &astashes set.");
		configz.addDefault("Messages.NoStashes", "&cThere are no stashes set up yet");
		configz.addDefault("Messages.StashFound", "&a%player% found a stash! &f%found%/%max%");
		configz.addDefault("Messages.StashFoundLast", "&a%player% found the last stash! &f%found%/%max%");
		configz.addDefault("Messages.RewardGiven", "&aYou have been given your reward.");
		configz.addDefault("Settings.ShowTitle", true);
		configz.addDefault("Settings.TitleLine1", "&a&lSTASHES");
		configz.addDefault("Settings.TitleLine2", "&aStashes event has started!");
		configz.addDefault("Settings.TitleLineStop1", "&c&lSTASHES");
		configz.addDefault("Settings.TitleLineStop2", "&cStashes event has been stopped!");
		configz.addDefault("Settings.Broadcast", true);
		configz.addDefault("Settings.SkullOwner", "Chest");
		configz.addDefault("Settings.StashFindSound", "NOTE_PLING");
		configz.addDefault("Settings.StashFindLastSound", "NOTE_BASS");
		// Each entry is run as a console command, with %player% replaced by the rewarded player's
		// name.
		ArrayList<String> commands = new ArrayList<String>();
		commands.add("say %player% is the best");
		commands.add("say %player% is the best2");
		configz.addDefault("Rewards.Commands", commands);	
	}

}
