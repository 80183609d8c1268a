// Stand-in for the Bukkit API's Player: a player online, with the UUID an offline-mode server gives the name.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final UUID uniqueId;
	private boolean allowFlight;
	private boolean flying;

	public Player(String name, Set<String> permissions, PrintStream out) {
		super(name, permissions, out);
		uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Unchecked here; Bukkit throws on setFlying(true) without allowed flight.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}
}
