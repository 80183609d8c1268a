// Stand-in for the AdvancedLicense client and its licence server: it contacts nothing, so the address it is given
// is never called, and it refuses every key, so the plug-in runs as HyperFlight Free.
package net.fenvetra.TimedFly;

import org.bukkit.plugin.Plugin;

public class AdvancedLicense {
	public enum ValidationType {
		VALID, REFUSED
	}

	public AdvancedLicense(String key, String validationServer, Plugin plugin) {
	}

	public ValidationType isValid() {
		return ValidationType.REFUSED;
	}
}
