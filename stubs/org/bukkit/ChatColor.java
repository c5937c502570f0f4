// Stand-in for the Bukkit API: chat colours, each printing as its colour code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only GREEN and RED exist; Bukkit also has the other colours and formats.
	 */
	GREEN, RED;

	public String toString() {
		return this == GREEN ? "\u00a7a" : "\u00a7c";
	}
}
