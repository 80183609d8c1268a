// Stand-in for the Bukkit API's Listener: an object whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
