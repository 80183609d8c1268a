/*
 * Toggles flight for the sender or, when a name argument is given, for another online player. With
 * no argument, a sender who may already fly can switch flight off only with the permanent
 * permission. Enabling tries the permanent permission first and then the temporary one. Temporary
 * flight lasts the configured "fly" minutes and is ended by a delayed task, which stores the
 * expiry time under the player's UUID in the data config. A later temporary request is refused
 * until "cooldown" hours have passed since that stored time.
 */
package net.fenvetra.TimedFly;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FlyCommand implements CommandExecutor {

    /**
     * Supplies the main config ("fly", "cooldown"), the per-player data config, the server lookup
     * and the owner for scheduled tasks.
     */
    private Main plugin;

    public FlyCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (args.length == 0) {

            if (commandSender instanceof Player) {

                Player player = (Player) commandSender;

                // The allow-flight flag, not whether the player is airborne, decides whether this
                // call enables or disables the sender's flight.
                if (!player.getAllowFlight()) {
                    // The permanent permission is checked first, so a sender holding both
                    // permissions gets unlimited flight with no cooldown.
                    if (commandSender.hasPermission("timedfly.perm")) {

                        player.setAllowFlight(true);
                        player.setFlying(true);
                        player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[Fly] Flight enabled! Fly type: Permission - Permanent");

                        return true;

                    } else if (commandSender.hasPermission("timedfly.temp")) {

                        // The stored value is the time the last temporary flight expired
                        if (plugin.getDataConfig().get(String.valueOf(player.getUniqueId())) != null) {
                            // Cooldown hours are turned into milliseconds: with cooldown 2 and a
                            // stored expiry at T, requests before T + 7,200,000 are refused.
                            if ((plugin.getDataConfig().getLong(String.valueOf(player.getUniqueId())) + (plugin.getConfig().getInt("cooldown") * 3600000L)) > System.currentTimeMillis()) {
                                player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Your flight ability is in cooldown!");
                                return false;
                            }
                        }

                        player.setAllowFlight(true);
                        player.setFlying(true);
                        player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[Fly] Flight enabled! Fly type: Temporary - " + plugin.getConfig().get("fly") + " minutes");

                        // The task runs once after a delay counted in ticks at 20 per second, so
                        // "fly" set to 15 gives 20 * 60 * 15 = 18,000 ticks.
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                player.setFlying(false);
                                player.setAllowFlight(false);
                                // Records the expiry moment in milliseconds under the UUID string,
                                // the same key the cooldown check reads.
                                plugin.getDataConfig().set(String.valueOf(player.getUniqueId()), System.currentTimeMillis());
                                plugin.saveDataConfig();
                                player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Your flight has expired. You may use /fly again in " + plugin.getConfig().getInt("cooldown") + " hours.");
                            }
                        }.runTaskLater(plugin, 20 * 60 * plugin.getConfig().getInt("fly"));

                        return true;

                    } else {
                        player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Access Denied!");
                        return false;
                    }
                } else {
                    if (commandSender.hasPermission("timedfly.perm")) {

                        player.setAllowFlight(false);
                        player.setFlying(false);
                        player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Flight disabled");
                        return true;

                    } else if (commandSender.hasPermission("timedfly.temp")) {
                        // Once temporary flight is on, it continues until the scheduled task ends
                        // it.
                        player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] You cannot pause your flight!");
                        return false;
                    } else {
                        player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Access Denied!");
                        return false;
                    }
                }
            } else {
                commandSender.sendMessage("[Fly] You must be a player to fly!");
                return false;
            }
        } else {
            // Any argument makes this a toggle for the player named by the first argument, with no
            // time limit or cooldown.
            if (commandSender.hasPermission("timedfly.perm.others")) {

                Player target = plugin.getServer().getPlayer(args[0]);

                if (target != null) {

                    // The toggle goes by whether the target is currently flying, so a target
                    // allowed to fly but standing on the ground has flight enabled rather than
                    // disabled.
                    if (target.isFlying()) {
                        target.setFlying(false);
                        target.setAllowFlight(false);
                        target.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "[Fly] Flight Disabled");
                        commandSender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "[Fly] Flight Disabled for " + args[0]);
                        return true;
                    } else {
                        target.setAllowFlight(true);
                        target.setFlying(true);
                        target.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[Fly] Flight Enabled");
                        commandSender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "[Fly] Flight Enabled for " + args[0]);
                        return true;
                    }

                } else {
                    commandSender.sendMessage(ChatColor.RED + "[Fly] Player not found!");
                }

            } else {
                commandSender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Fly] Access Denied!");
            }
        }
        // Reached when the named player is not found or the sender lacks permission; returning
        // false also makes Bukkit show the command's usage text.
        return false;
    }

}
