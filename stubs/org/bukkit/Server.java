// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names and hands it the commands typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private Map<String, Map<String, String>> commands;
	private JavaPlugin plugin;

	public Server(String... online) {
		for (String player : online) {
			String[] parts = player.split("[:,]");
			players.put(parts[0].toLowerCase(), new Player(parts[0], Arrays.asList(parts).subList(1, parts.length)));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		server.enable(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.handle(line);
		}
		server.plugin.onDisable();
	}

	public void enable(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	// A line is "<player or console> <command> [args...]".
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? m -> System.out.println("[console] " + m) : getPlayer(words[0]);
		String name = words.length > 1 ? words[1].toLowerCase() : "";
		if (sender == null) {
			System.out.println("No player online named " + words[0]);
		} else if (!commands.containsKey(name)) {
			System.out.println("Unknown command: " + name);
		} else if (!plugin.onCommand(sender, new Command(name), words[1], Arrays.copyOfRange(words, 2, words.length))) {
			sender.sendMessage(commands.get(name).get("usage"));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Matches only a whole name, ignoring case; Bukkit's getPlayer also falls back to a player
	 * whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}
}
