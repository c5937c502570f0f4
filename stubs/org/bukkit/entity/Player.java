// Stand-in for the Bukkit API: an online player with the permissions it was given.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * Only prints; Bukkit changes the player's operator status.
	 */
	public void setOp(boolean op) {
		System.out.println(name + " op: " + op);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
