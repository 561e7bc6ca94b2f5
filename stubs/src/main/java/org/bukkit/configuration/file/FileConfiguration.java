// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A config.yml of top-level keys, over the defaults of the jar's config.yml. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/** Reads file, when it exists, with defaults read from the jar, when it holds them. */
	public FileConfiguration(File file, URL defaults) {
		try {
			if (defaults != null) {
				try (InputStream in = defaults.openStream()) {
					putAll(this.defaults, new Yaml().load(in));
				}
			}
			if (file.exists()) {
				try (Reader in = Files.newBufferedReader(file.toPath())) {
					putAll(values, new Yaml().load(in));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void putAll(Map<String, Object> to, Map<String, Object> from) {
		if (from != null) {
			to.putAll(from);
		}
	}

	/** The options live on the configuration itself here. */
	public FileConfiguration options() {
		return this;
	}

	/** With true, saving writes every default key that the file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		}
	}
}
