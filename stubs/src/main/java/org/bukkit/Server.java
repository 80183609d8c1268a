// Stand-in for the Bukkit API's Server: what the plug-in asks of the server that runs it; the host is one.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	Player getPlayer(String name);

	Logger getLogger();

	PluginManager getPluginManager();

	void runTaskLater(Runnable task, long ticks);
}
