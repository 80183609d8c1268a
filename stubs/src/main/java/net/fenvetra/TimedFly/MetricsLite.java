// Stand-in for bStats' MetricsLite, which Main creates: it collects and sends nothing.
package net.fenvetra.TimedFly;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
	public MetricsLite(Plugin plugin) {
	}
}
