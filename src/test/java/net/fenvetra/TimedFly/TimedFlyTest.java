package net.fenvetra.TimedFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.Host;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimedFlyTest {
	@TempDir
	File plugins;
	/**
	 * Collects everything the host and plug-in print; type empties it after each call, so every
	 * assertion sees only the output of its own lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Host host;

	/**
	 * Returns the enable log, so a test that ignores it has still cleared that log before its own
	 * assertions.
	 */
	private String start() throws Exception {
		host = new Host(plugins, new PrintStream(out, true, StandardCharsets.UTF_8));
		return type();
	}

	// types the lines into the host and answers what it printed since the last call, without colour codes
	private String type(String... lines) throws Exception {
		for (String line : lines) {
			host.line(line);
		}
		// Removes each § and the character after it, which are the colour codes that ChatColor
		// prints, so the expected texts can be plain.
		String printed = out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
		out.reset();
		return printed;
	}

	private boolean flying(String name) {
		return host.getPlayer(name).isFlying();
	}

	@Test
	void enablesWithFilesAndFreeLicenceThenDisables() throws Exception {
		String log = start();
		assertTrue(new File(plugins, "TimedFly/config.yml").exists());
		// Enabling leaves data.yml in place but empty, since no cooldown has been stored yet.
		assertEquals("", Files.readString(new File(plugins, "TimedFly/data.yml").toPath()));
		assertTrue(log.endsWith("[TimedFly] You are currently using HyperFlight Free\n"), log);
		assertEquals("[console] Not enough arguments! Usage: /setfly <name> <duration>\n", type("/setfly"));
		host.stop();
		assertEquals("[Server] HyperFlight Disabled\n", type());
	}

	@Test
	void permanentFlightTurnsOnAndOff() throws Exception {
		start();
		assertEquals("[Alex] [Fly] Flight enabled! Fly type: Permission - Permanent\n", type("join Alex timedfly.perm", "Alex /fly"));
		assertTrue(flying("Alex"));
		assertEquals("[Alex] [Fly] Flight disabled\n", type("Alex /fly"));
		assertFalse(flying("Alex"));
	}

	@Test
	void temporaryFlightExpiresIntoCooldown() throws Exception {
		start();
		assertEquals("[Tom] [Fly] Flight enabled! Fly type: Temporary - 10 minutes\n", type("join Tom timedfly.temp", "Tom /fly"));
		// Ten minutes are 12000 ticks at 20 a second, so after 11999 ticks the flight is still on
		// and only the refusal to pause has been printed; one more tick ends it.
		assertEquals("[Tom] [Fly] You cannot pause your flight!\n", type("Tom /fly", "wait 11999"));
		assertTrue(flying("Tom"));
		long before = System.currentTimeMillis();
		assertEquals("[Tom] [Fly] Your flight has expired. You may use /fly again in 24 hours.\n", type("wait 1"));
		assertFalse(flying("Tom"));
		String data = Files.readString(new File(plugins, "TimedFly/data.yml").toPath());
		String uuid = host.getPlayer("Tom").getUniqueId().toString();
		// data.yml holds the single line "UUID: millis", so removing the key leaves the stored
		// time, which must be no earlier than the moment just before expiry.
		assertTrue(Long.parseLong(data.replace(uuid + ": ", "").trim()) >= before, data);
		assertEquals("[Tom] [Fly] Your flight ability is in cooldown!\n", type("Tom /fly"));
		assertFalse(flying("Tom"));
	}

	@Test
	void cooldownEndsAfterItsHoursAlsoAfterARestart() throws Exception {
		start();
		type("join Tom timedfly.temp");
		String uuid = host.getPlayer("Tom").getUniqueId().toString();
		host.stop();
		// 24 * 3600000 ms is 24 hours, and the extra 1000 ms puts the end of the cooldown one
		// second in the past, so the restarted plug-in must allow flight again.
		long ended = System.currentTimeMillis() - 24 * 3600000L - 1000;
		Files.writeString(new File(plugins, "TimedFly/data.yml").toPath(), uuid + ": " + ended + "\n");
		start();
		assertEquals("[Tom] [Fly] Flight enabled! Fly type: Temporary - 10 minutes\n", type("join Tom timedfly.temp", "Tom /fly"));
		assertTrue(flying("Tom"));
	}

	@Test
	void flyIsRefusedWithoutPermissionOrPlayer() throws Exception {
		start();
		assertEquals("[Bob] [Fly] Access Denied!\n", type("join Bob", "Bob /fly"));
		assertFalse(flying("Bob"));
		assertEquals("[console] [Fly] You must be a player to fly!\n", type("/fly"));
		// flight that /setfly gave can't be turned off without a permission either
		type("/setfly Bob 1");
		assertEquals("[Bob] [Fly] Access Denied!\n", type("Bob /fly"));
		// The denied toggle leaves the flight that /setfly gave still running.
		assertTrue(flying("Bob"));
	}

	@Test
	void flyOthersTogglesTheirFlight() throws Exception {
		start();
		type("join Ann timedfly.perm.others", "join Tom");
		// The target is told first, then the sender.
		assertEquals("[Tom] [Fly] Flight Enabled\n[Ann] [Fly] Flight Enabled for Tom\n", type("Ann /fly Tom"));
		assertTrue(flying("Tom"));
		assertEquals("[Tom] [Fly] Flight Disabled\n[Ann] [Fly] Flight Disabled for Tom\n", type("Ann /fly Tom"));
		assertFalse(flying("Tom"));
		assertEquals("[Ann] [Fly] Player not found!\n", type("Ann /fly Zed"));
		assertEquals("[Tom] [Fly] Access Denied!\n", type("Tom /fly Ann"));
		assertFalse(flying("Ann"));
	}

	@Test
	void setflyGivesFlightForMinutes() throws Exception {
		start();
		assertEquals("[Bob] [Fly] Flight enabled for 2 minutes\n[console] [Fly] Flight enabled for Bob\n", type("join Bob", "/setfly Bob 2"));
		// Two minutes are 2400 ticks, so nothing is printed until the last tick.
		assertTrue(type("wait 2399").isEmpty());
		assertTrue(flying("Bob"));
		assertEquals("[Bob] [Fly] Your Flight has expired.\n", type("wait 1"));
		assertFalse(flying("Bob"));
	}

	@Test
	void setflyRefusesBadArgumentsAndSendersWithoutPermission() throws Exception {
		start();
		type("join Bob", "join Tom");
		String usage = "[console] [Fly] Correct usage: /setfly <Username> <Time>\n";
		// A non-numeric time and an unknown player both give the same usage line, so the two are
		// expected back to back.
		assertEquals(usage + usage, type("/setfly Bob x", "/setfly Zed 2"));
		assertEquals("[console] Not enough arguments! Usage: /setfly <name> <duration>\n", type("/setfly Bob"));
		assertEquals("[Tom] [Fly] Access Denied!\n", type("Tom /setfly Bob 2"));
		assertFalse(flying("Bob"));
	}

	@Test
	void flightResumesAfterWorldChange() throws Exception {
		start();
		type("join Alex timedfly.perm", "Alex /fly", "join Bob");
		// A world change prints nothing at once, and Bob, who was not flying, never gets a
		// message; Alex's resume message arrives on the 100th tick.
		assertTrue(type("world Alex", "world Bob", "wait 99").isEmpty());
		assertEquals("[Alex] [Fly] Your flight has been resumed on world change.\n", type("wait 1"));
		assertTrue(flying("Alex"));
		// A further 1000 ticks print nothing, so the flight is resumed only once.
		assertTrue(type("wait 1000").isEmpty());
	}
}
