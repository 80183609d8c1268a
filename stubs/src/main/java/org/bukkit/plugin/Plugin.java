// Stand-in for the Bukkit API's Plugin: a plug-in, and the server it runs on.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();
}
