/*
 * Gives a named online player flight for the number of minutes in the second argument, then a
 * delayed task takes flight away again. Unlike the temporary path of the fly command, it stores no
 * expiry time and applies no cooldown, and it checks permission only on the sender.
 */
package net.fenvetra.TimedFly;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SetflyCommand implements CommandExecutor {

    private Main plugin;

    public SetflyCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // The lookup happens before the permission check and gives null when no name is passed or
        // no online player matches it.
        final Player player = args.length > 0 ? plugin.getServer().getPlayer(args[0]) : null;
        if (commandSender.hasPermission("timedfly.setfly")) {
            // Both a matched player and a second argument are required; otherwise the usage text
            // is sent.
            if (player != null && args.length > 1 && args[1] != null && Integer.valueOf(args[1]) != null) {
                player.setAllowFlight(true);
                player.setFlying(true);
                player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[Fly] Flight enabled for " + args[1] + ChatColor.GREEN + "" + ChatColor.BOLD + " minutes");
                commandSender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[Fly] Flight enabled for " + args[0]);
                // The delay is 20 ticks per second times 60 seconds per minute, so "/setfly name
                // 5" ends flight after 6,000 ticks.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        player.setFlying(false);
                        player.setAllowFlight(false);
                        player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "[Fly] Your Flight has expired.");
                    }
                }.runTaskLater(plugin, 20 * 60 * Integer.valueOf(args[1]));
                return true;
            } else {
                commandSender.sendMessage(ChatColor.RED + "[Fly] Correct usage: /setfly <Username> <Time>");
            }
        } else {
            commandSender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Access Denied!");
        }
        // Reached on a missing permission or wrong usage.
        return false;
    }

}
