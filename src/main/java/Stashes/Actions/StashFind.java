/*
 * Runs the stash hunt from the player side: a click on a skull whose block coordinates match a
 * stored stash key counts as a find, is broadcast with progress, plays a sound and removes the
 * skull. When the find count reaches the number of stored stashes, every online player who found
 * at least one stash gets the configured reward commands. Then the shared static counters are
 * reset and the event is marked as no longer running. The static fields are shared with
 * StashesCommand, whose stop subcommand resets them the same way.
 */
package Stashes.Actions;

import Stashes.Commands.StashesCommand;
import Stashes.Main.Stashes;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class StashFind implements Listener {
	
	private Stashes plugin = Stashes.getPlugin(Stashes.class);
	/**
	 * Field initializers run in declaration order, so plugin must be set before this line calls
	 * getMessage. The prefix is read once here, so later config reloads do not change it for this
	 * instance.
	 */
	private final String prefix = getMessage("Prefix");
	
	//Amount of stashes found
	public static int found = 0;
	
	//List of players that participated
	public static ArrayList<String> participants = new ArrayList<String>();
	
	@EventHandler
	public void onUse(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
			if(e.getClickedBlock().getType().equals(Material.SKULL)) {
				Block b = e.getClickedBlock();
				// Must match the key built by addpoint: coordinates joined with commas, so
				// 12, 64, -5 gives "Stashes.12,64,-5".
				String path = "Stashes." + b.getX() + "," + b.getY() + "," + b.getZ();
				// Skulls with no stored key return null and are ignored, so ordinary heads in the
				// world do not count.
				if(plugin.dataz.get(path) != null) {
					//Clicked on stash
					found++;
					// The total is recounted from the data file on each find; with three stored
					// keys, the third find gives 3 == 3 and ends the event.
					if(found == getTotalStashes()) {
						//Reached the last stash
						participants.add(p.getName());
						// Sound.valueOf throws IllegalArgumentException for a name that is not a
						// Sound constant; catching it lets the broadcast and reset still run.
						try {
							p.playSound(p.getLocation(), Sound.valueOf(plugin.configz.getString("Settings.StashFindLastSound")), 10, 1);
						}catch(IllegalArgumentException a) {
							p.sendMessage("§cUnknown Sound!");
						}
						// A player who found two stashes appears twice in participants, but
						// giveReward runs once per online player and removes only one entry, so
						// the reward is given once.
						for(Player o : Bukkit.getOnlinePlayers()) {
							o.sendMessage(prefix + getMessage("StashFoundLast").replaceAll("%found%", found + "").replaceAll("%max%", getTotalStashes() + "").replaceAll("%player%", p.getName()));
							giveReward(o);
						}
						// This reset lets a new start begin from zero finds and an empty
						// participant list.
						participants.clear();
						found = 0;
						StashesCommand.running = false;
					}else {
						//Didnt reach last stash yet
						participants.add(p.getName());
						for(Player o : Bukkit.getOnlinePlayers()) {
							o.sendMessage(prefix + getMessage("StashFound").replaceAll("%found%", found + "").replaceAll("%max%", getTotalStashes() + "").replaceAll("%player%", p.getName()));
						}
						
						//play sound
						try {
							p.playSound(p.getLocation(), Sound.valueOf(plugin.configz.getString("Settings.StashFindSound")), 10, 1);
						}catch(IllegalArgumentException a) {
							p.sendMessage("§cUnknown Sound!");
						}
					}
					// Removing the skull stops the same stash from being counted again.
					b.setType(Material.AIR);
				}
			}
		}
	}
	
	//if player cliicked the last stash and participated give reward
	public void giveReward(Player p) {
		if(participants.contains(p.getName())) {
			participants.remove(p.getName());
			for(String cmds : plugin.configz.getStringList("Rewards.Commands")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmds.replaceAll("%player%", p.getName()));
			}
			p.sendMessage(prefix + getMessage("RewardGiven"));
		}
	}
	
	//Returns total amount of stashes set
	public int getTotalStashes() {
		int i = 0;
		// getKeys(false) gives only the direct "x,y,z" children, one per stored stash.
		for(String path : plugin.dataz.getConfigurationSection("Stashes").getKeys(false)) {
			path = ChatColor.translateAlternateColorCodes('&', path);
			i++;
		}
		return i;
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
