// Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses, each printing as Minecraft's § colour code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), BOLD('l'), RED('c'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
