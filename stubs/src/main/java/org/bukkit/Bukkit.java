// Stand-in for the Bukkit API's Bukkit: the static way to the running server, which the host sets.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static Server server;

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
