/*
 * When a player changes worlds while flying, waits 100 ticks (five seconds at 20 ticks per second)
 * and then turns flight back on for them with a message.
 */
package net.fenvetra.TimedFly.Listeners;

import net.fenvetra.TimedFly.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class WorldChange implements Listener {
private Main plugin;
public WorldChange(Main plugin) {
	this.plugin = plugin;
}
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		// Only players who are airborne at the moment of the event are handled; the delayed task
		// reuses the captured player.
		if (e.getPlayer().isFlying() == true) { final Player p = e.getPlayer();
		new BukkitRunnable() {
			public void run() {
			p.setFlying(true);
			p.setAllowFlight(true);
			p.sendMessage(ChatColor.GREEN + "[Fly] Your flight has been resumed on world change.");
			}
			
			}.runTaskLater(plugin, 100);
			}
	}

}
