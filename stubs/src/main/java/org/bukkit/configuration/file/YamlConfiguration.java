// Stand-in for the Bukkit API's YamlConfiguration: reads a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			Map<String, Object> values = new Yaml().load(Files.readString(file.toPath()));
			return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
		} catch (IOException e) {
			// An unreadable or missing file throws here, whereas Bukkit returns an empty
			// configuration.
			throw new UncheckedIOException(e);
		}
	}
}
