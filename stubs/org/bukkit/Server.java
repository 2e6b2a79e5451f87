package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server: it loads the plug-in that plugin.yml names, holds the players,
 * blocks and commands, and prints what reaches each one. main() is the host, taking players'
 * actions from standard input.
 */
public class Server {

	public final List<String> log = new ArrayList<String>();
	public final List<Player> players = new ArrayList<Player>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	public final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = new CommandSender("console");
	public JavaPlugin plugin;

	/** Creates plugin.yml's main class with its data folder at plugins/NAME under root, and enables it. */
	public JavaPlugin enable(File root) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		for(Map.Entry<?, ?> e : declared.entrySet()) {
			commands.put((String) e.getKey(), new Command((String) ((Map<?, ?>) e.getValue()).get("usage")));
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(root, "plugins/" + yml.get("name"));
		plugin.onEnable();
		return plugin;
	}

	/** Blocks are AIR until set. */
	public Block getBlockAt(String world, int x, int y, int z) {
		return blocks.computeIfAbsent(world + " " + x + " " + y + " " + z, k -> new Block(x, y, z));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	/** A line that no plug-in registered is only printed: this server has no commands of its own. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		// Only the name is lowercased and plugin.yml aliases are never looked up; Bukkit also
		// matches aliases.
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			print("[server] " + line);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player player(String name) {
		return players.stream().filter(p -> p.getName().equals(name)).findFirst().get();
	}

	private static Location location(String[] words, int from) {
		return new Location("world", Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
	}

	/**
	 * Reads lines like join NAME [op], tp NAME X Y Z, click or hit NAME X Y Z for a right or left
	 * click, block X Y Z, /CMD as console and NAME /CMD as that player; any error is printed and
	 * reading goes on.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; ) {
			String[] w = line.trim().split(" +");
			try {
				if(w[0].equals("join")) {
					server.players.add(new Player(w[1], new Location("world", 0, 64, 0), w.length > 2 && w[2].equals("op")));
				}else if(w[0].equals("tp")) {
					server.player(w[1]).location = location(w, 2);
				}else if(w[0].equals("click") || w[0].equals("hit")) {
					Action action = w[0].equals("click") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
					server.pluginManager.callEvent(new PlayerInteractEvent(server.player(w[1]), action, location(w, 2).getBlock()));
				}else if(w[0].equals("block")) {
					Block b = location(w, 1).getBlock();
					String owner = b.getType() == Material.SKULL ? " owner " + ((Skull) b.getState()).getOwner() : "";
					server.print("block " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + b.getType() + owner);
				}else if(w[0].startsWith("/")) {
					server.dispatchCommand(server.console, line.trim().substring(1));
				}else if(w.length > 1 && w[1].startsWith("/")) {
					server.dispatchCommand(server.player(w[0]), line.trim().substring(w[0].length()).trim().substring(1));
				}
			}catch(Exception e) {
				server.print("[server] error: " + e);
			}
		}
	}
}
