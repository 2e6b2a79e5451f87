/*
 * Handles the admin /stashes command, which takes one subcommand word. addpoint stores the
 * player's block position in the data file under a coordinate key. start places a skull at each
 * stored position and announces the event, and stop turns those blocks back to air and resets
 * StashFind's shared counters. clear deletes all points, info counts them, and reload rereads the
 * config. The static running flag is set here on start and cleared by stop or by StashFind when
 * the last stash is found, and a start is accepted only while it is false.
 */
package Stashes.Commands;

import Stashes.Actions.StashFind;
import Stashes.Main.Stashes;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StashesCommand implements CommandExecutor {

	private Stashes plugin = Stashes.getPlugin(Stashes.class);
	private final String prefix = getMessage("Prefix");
	public static boolean running = false;
	public StashFind sf = new StashFind();
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Only players are checked; the console passes straight through to the subcommands.
		if(s instanceof Player) {
			if(!s.hasPermission("Stashes.admin") && !((Player) s).isOp()) {
				s.sendMessage(prefix + getMessage("NoPerm"));
				return true;
			}
		}
		// More than one argument returns false, which makes Bukkit show the command's usage text.
		switch(args.length) {
		case 0:
			sendHelp(s);
			return true;
		
		case 1:
			//Command to add a new stash location
			if(args[0].equalsIgnoreCase("addpoint")) {
				if(s instanceof Player) {
					Player p = (Player) s;
					Location loc = p.getLocation();
					// getBlockX/Y/Z floor the position, so standing at 12.7, 64.0, -4.3 stores key
					// "12,64,-5"; two points in the same block share a key and the later one
					// replaces the earlier.
					plugin.dataz.set("Stashes." + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ(), loc);
					// Written to disk at once so points survive a restart.
					plugin.saveData();
					p.sendMessage(prefix + getMessage("PointSet"));
				}
			}
			//Command to remove all stash locations
			if(args[0].equalsIgnoreCase("clear")) {
				// Setting the section to null removes every stored point in one step.
				plugin.dataz.set("Stashes", null);
				plugin.saveData();
				s.sendMessage(prefix + getMessage("PointCleared"));
			}
			//Command to start stash event
			if(args[0].equalsIgnoreCase("start") && running == false) {		
				if(plugin.dataz.get("Stashes") != null) {
					running = true;
					ArrayList<Location> ps = new ArrayList<Location>();
					// Each key is read back and cast to Location, the type addpoint stored.
					for(String points : plugin.dataz.getConfigurationSection("Stashes").getKeys(true)) {
						ps.add((Location) plugin.dataz.get("Stashes." + points));
					}
					//Place a skull at every stash location
					for(Location l : ps) {
						l.getBlock().setType(Material.SKULL);
						l.getBlock().setData((byte)3);
						// The state is fetched after the type change so it is a Skull; update()
						// writes the owner change back to the world.
						Skull sk = (Skull) l.getBlock().getState();
						sk.setRawData((byte)1);
						sk.setOwner(plugin.configz.getString("Settings.SkullOwner"));
						sk.update();
					}
					//send messages and titles
					for(Player o : Bukkit.getOnlinePlayers()) {
						// Both settings are read inside the loop, so a reload takes effect on the
						// next start or stop.
						if(getSetting("Broadcast")) {
							o.sendMessage(prefix + getMessage("Started"));
						}
						if(getSetting("ShowTitle")) {
							o.sendTitle(ChatColor.translateAlternateColorCodes('&', plugin.configz.getString("Settings.TitleLine1")),
									ChatColor.translateAlternateColorCodes('&', plugin.configz.getString("Settings.TitleLine2")));
						}
					}	
				}else {
					s.sendMessage(prefix + getMessage("NoStashes"));
				}
			}
			//Command to stop stash event
			if(args[0].equalsIgnoreCase("stop")) {
				//if points were set
				if(plugin.dataz.get("Stashes") != null) {
					// Every stored position is set to air whether or not its skull is still there.
					for(String path : plugin.dataz.getConfigurationSection("Stashes").getKeys(false)){
						Location loc = (Location) plugin.dataz.get("Stashes." + path);
						loc.getBlock().setType(Material.AIR);
					}
					for(Player o : Bukkit.getOnlinePlayers()) {
						if(getSetting("Broadcast")) {
							o.sendMessage(prefix + getMessage("Stopped"));
						}
						if(getSetting("ShowTitle")) {
							o.sendTitle(ChatColor.translateAlternateColorCodes('&', plugin.configz.getString("Settings.TitleLineStop1")),
									ChatColor.translateAlternateColorCodes('&', plugin.configz.getString("Settings.TitleLineStop2")));
						}
					}
					// Same reset StashFind does after the last find, so a later start begins
					// cleanly.
					StashFind.participants.clear();
					StashFind.found = 0;
					running = false;
				}else {
					s.sendMessage(prefix + getMessage("NoStashes"));
				}
			}
			//Command to reload config file
			if(args[0].equalsIgnoreCase("reload")) {
				// Calls Stashes.reloadConfig, which reloads configz from config.yml and throws if
				// the file cannot be read.
				plugin.reloadConfig();
				s.sendMessage(prefix + getMessage("Reloaded"));
			}
			//Command to get an info about how many stashes are set
			if(args[0].equalsIgnoreCase("info")) {
				// Counts the same keys as StashFind.getTotalStashes but gives 0 when no section
				// exists.
				int amount = 0;
				if(plugin.dataz.get("Stashes") != null) {
					for(String path : plugin.dataz.getConfigurationSection("Stashes").getKeys(false)) {
						path = ChatColor.translateAlternateColorCodes('&', path);
						amount++;
					}
				}
				s.sendMessage(prefix + getMessage("StashAmount").replaceAll("%amount%", amount + ""));
			}
			//Command to get a list of available commands
			if(args[0].equalsIgnoreCase("help")) {
				sendHelp(s);
			}

			// Any single word, even an unknown one, returns true, so no usage text is shown.
			return true;
		
		default:
			return false;
		}		
	}

	public void sendHelp(CommandSender s) {
		s.sendMessage("§a§m------ §a§lSTASHES §a§m-----");
		s.sendMessage("§a- /stashes addpoint §7§o~Add a new stash location");
		s.sendMessage("§a- /stashes start §7§o~Start a stash event");
		s.sendMessage("§a- /stashes stop §7§o~Stop current stash event");
		s.sendMessage("§a- /stashes clear §7§o~Clear all stashes locations");
		s.sendMessage("§a- /stashes reload §7§o~Reload plugin config");
		s.sendMessage("§a- /stashes help §7§o~Get this message");
		s.sendMessage("§a- /stashes info §7§o~Get the current amount of stashes set");
	}

	//to make it easier to retrieve messages
	public String getMessage(String name) {
		String msg = plugin.configz.getString("Messages." + name);
		if(msg != null) {
			return ChatColor.translateAlternateColorCodes('&', msg);
		}else {
			return null;
		}
	}

	//to make it easier to retrieve settings
	public boolean getSetting(String name) {
		return plugin.configz.getBoolean("Settings." + name);
	}

}
