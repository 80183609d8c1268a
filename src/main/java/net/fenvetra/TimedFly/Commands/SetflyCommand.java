/*
 * Gives a named online player flight for a given number of minutes, guarded by the timedfly.setfly
 * permission, and schedules a task that takes flight away when the time is up. Unlike the temp
 * mode of the fly command, it writes no cooldown stamp and checks none.
 */
package net.fenvetra.TimedFly.Commands;

import net.fenvetra.TimedFly.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SetflyCommand  implements CommandExecutor{
	private Main plugin;
		public SetflyCommand(Main plugin) {
			this.plugin = plugin;
		}
		@Override
		public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			if (cs.hasPermission("timedfly.setfly")) {
				// Arguments past the second are ignored.
				if (args.length >= 2) {
					final Player targetplayer = plugin.getServer().getPlayer(args[0]);
					// Stays null when the second argument is not an integer, and the check below
					// then handles it the same way as an unknown player.
					Integer minutes = null;
					try {
						minutes = Integer.valueOf(args[1]);
					} catch (NumberFormatException ex) {
						// not a number, answered with the usage message below
					}
					if (targetplayer != null && minutes != null) {
						targetplayer.setAllowFlight(true);
						targetplayer.setFlying(true); 
						targetplayer.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[Fly] Flight enabled for " + args[1] + "" + ChatColor.GREEN + "" + ChatColor.BOLD + " minutes");
						cs.sendMessage( ChatColor.GREEN + "" + ChatColor.BOLD  + "[Fly] Flight enabled for " + args[0]);
						new BukkitRunnable() {
							public void run() {
								targetplayer.setFlying(false);
								targetplayer.setAllowFlight(false);
								targetplayer.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD  + "[Fly] Your Flight has expired.");
							}
						}.runTaskLater(plugin, minutes  * 60 *20);
					} else {
						cs.sendMessage(ChatColor.RED + "[Fly] Correct usage: /setfly <Username> <Time>");
					}
				} else {
					cs.sendMessage(ChatColor.RED + "Not enough arguments! Usage: /setfly <name> <duration>");
				}
			} else {
				cs.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Access Denied!");
			}
		// Every path has already messaged the sender; returning true keeps Bukkit from also
		// printing the usage text.
		return true;
		}


	}
