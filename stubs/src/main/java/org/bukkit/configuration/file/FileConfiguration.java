// Stand-in for the Bukkit API's FileConfiguration: the values of a YAML file, kept by key, saved with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/**
	 * A dotted path is looked up here as one top-level key, unlike Bukkit, which walks into nested
	 * sections.
	 */
	public Object get(String path) {
		return values.get(path);
	}

	public int getInt(String path) {
		return (int) getLong(path);
	}

	public long getLong(String path) {
		return get(path) instanceof Number ? ((Number) get(path)).longValue() : 0;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(values));
	}
}
