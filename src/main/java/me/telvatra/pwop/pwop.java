/*
 * Gives or removes operator status through the op and deop commands, gated by permission nodes and
 * by passwords read from the plugin configuration. On enable, loadConfig writes the bundled
 * defaults into the saved config, so the keys read later in onCommand exist. onCommand reads all
 * password and message strings on each call, then branches on the command name, the argument count
 * and the password. Two arguments target a named online player, and one argument targets the
 * sender. The boolean it returns tells the server whether the command was handled.
 */
package me.telvatra.pwop;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class pwop extends JavaPlugin implements Listener {

	/**
	 * The config is loaded before anything else, so a fresh install already has every key that
	 * onCommand reads.
	 */
	public void onEnable() {
		System.out.println("[OP-PW] config.yml laden....");
		this.loadConfig();
		System.out.println("[OP-PW] config.yml erfolgreich geladen!");

		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("[OP-PW] Plugin aktiviert!");
		System.out.println("[OP-PW] Plugin by ExampleDev!");
		System.out
				.println("[OP-PW] Plugin gesponsert vom Server play.example");
	}

	public void onDisable() {
		System.out.println("[OP-PW] Plugin deaktiviert!");
		System.out
				.println("[OP-PW] Plugin gesponsert vom Server play.example");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel,
			String[] args) {
		// Any path that doesn't set this returns false, which makes Bukkit print the command's
		// usage text.
		boolean successful = false;
		// Console senders get an error and true here, so only players reach the Player cast below.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command.");
			return true;
		}
		Player p = (Player) sender;

		// Values are read on every call, so a reloaded configuration applies to the next command.
		String opPW = getConfig().getString("OPPassword");
		String WrongOPPW = getConfig().getString("WrongOPPW");
		String KeineOPRechte = getConfig().getString("NoOPPermissions");
		String OPErfolgreich = getConfig().getString("OPSuccessful");
		String SelfOPErfolgreich = getConfig().getString("SelfOPSuccessful");
		String OPError = getConfig().getString("OPError");
		
		String deopPW = getConfig().getString("DeOPPassword");
		String WrongDeOPPW = getConfig().getString("WrongDeOPPW");
		String KeineDeOPRechte = getConfig().getString("NoDeOPPermissions");
		String DeOPErfolgreich = getConfig().getString("DeOPSuccessful");
		String SelfDeOPErfolgreich = getConfig().getString("SelfDeOPSuccessful");
		String DeOPError = getConfig().getString("DeOPError");
		
		String OPPlayerOffline = getConfig().getString("OPPlayerOffline");
		String DeOPPlayerOffline = getConfig().getString("DeOPPlayerOffline");

		// OP ---
		if (cmd.getName().equalsIgnoreCase("op")) {
			if (p.hasPermission("op.op.other")) {
				if (args.length == 2) {
					// The password check uses case-sensitive String.equals; if OPPassword is
					// missing, opPW is null and every password fails.
					if (args[1].equals(opPW)) {

						// The lookup is by name among online players and returns null when nobody
						// matches.
						// Argumente einlesen
						Player target = this.getServer().getPlayer(args[0]);

						if (target != null) {

							// Schreibe OP Meldung
							p.sendMessage(ChatColor.GREEN
									+ "You made "
									+ target.getName() + " successful OP");

							target.sendMessage(ChatColor.GREEN + OPErfolgreich);

							// Mache den Spieler OP
							target.setOp(true);
							successful = true;
						}else {
							p.sendMessage(ChatColor.RED + OPPlayerOffline);
							// An offline target still counts as handled, so no usage text follows
							// this message; the deop branch returns false in the same case.
							successful = true;
						}

						
					} else {
						p.sendMessage(ChatColor.RED + WrongOPPW);
						successful = false;
					}
				} else if (args.length == 1) {

					if (args[0].equals(opPW)) {
						// Self-op needs op.op.self on top of op.op.other; for example, "/op pw"
						// from a player with only op.op.other gets the NoOPPermissions message.
						if (p.hasPermission("op.op.self")) {
							p.setOp(true);
							p.sendMessage(ChatColor.GREEN + SelfOPErfolgreich);
							successful = true;
						} else {
							p.sendMessage(ChatColor.RED + KeineOPRechte);
							successful = false;
						}
					} else {
						p.sendMessage(ChatColor.RED + WrongOPPW);
						p.sendMessage(ChatColor.RED + OPError);
						successful = false;
					}
				} else if (args.length == 0) {
					p.sendMessage(ChatColor.RED + OPError);
					successful = false;
				}else {
					// Three or more arguments send no message and return false, so Bukkit's usage
					// text is the only reply.
					successful = false;
				}
			} else {
				p.sendMessage(ChatColor.RED + KeineOPRechte);
				successful = false;
			}
		} else {
			// Any command other than op lands here; for "deop", the block below then sets the
			// result.
			successful = false;
		}

		// --- OP Ende

		// Start deop ---
		if (cmd.getName().equalsIgnoreCase("deop")) {

			// Ueberpruefe Permissionen
			if (p.hasPermission("op.deop.other")) {
				// This mirrors the op branch but uses the DeOP keys and the op.deop.other and
				// op.deop.self nodes.
				if (args.length == 2) {

					// Ueberpruefe Passwort
					if (args[1].equals(deopPW)) {

						// Argumente einlesen
						Player target = this.getServer().getPlayer(args[0]);

						if (target != null) {

							// Schreibe DeOP Meldung
							p.sendMessage(ChatColor.GREEN
									+ "Player "
									+ target.getName() + " is no longer OP");

							target.sendMessage(ChatColor.GREEN
									+ DeOPErfolgreich);

							// Mache den DeOP
							target.setOp(false);
							successful = true;

						}else {
							p.sendMessage(ChatColor.RED + DeOPPlayerOffline);
							successful = false;
						}
					} else {
						p.sendMessage(ChatColor.RED + WrongDeOPPW);
						successful = false;
					}
				} else if (args.length == 1) {

					if (args[0].equals(deopPW)) {
						if (p.hasPermission("op.deop.self")) {
							p.setOp(false);
							p.sendMessage(ChatColor.GREEN + SelfDeOPErfolgreich);
							successful = true;
						} else {
							p.sendMessage(ChatColor.RED + KeineDeOPRechte);
							successful = false;
						}
					} else {
						p.sendMessage(ChatColor.RED + WrongDeOPPW);
						p.sendMessage(ChatColor.RED + DeOPError);
						successful = false;
					}
				} else if (args.length == 0) {
					p.sendMessage(ChatColor.RED + DeOPError);
					successful = false;
				}else {
					successful = false;
				}
			} else {
				p.sendMessage(ChatColor.RED + KeineDeOPRechte);
				successful = false;
			}
		}
		// --- DeOP -- Ende
		return successful;
	}

	/**
	 * copyDefaults(true) fills in any keys the user file lacks from the config.yml bundled in the
	 * jar, and saveConfig writes the merged result to the plugin's data folder.
	 */
	private void loadConfig() {
		FileConfiguration cfg = getConfig();
		cfg.options().copyDefaults(true);
		saveConfig();
	}
}
