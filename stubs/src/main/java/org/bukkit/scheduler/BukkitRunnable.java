// Stand-in for the Bukkit API's BukkitRunnable: a task that the server runs once the ticks given have passed.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Unlike Bukkit, returns no BukkitTask and never rejects a second scheduling.
	 */
	public void runTaskLater(Plugin plugin, long ticks) {
		plugin.getServer().runTaskLater(this, ticks);
	}
}
