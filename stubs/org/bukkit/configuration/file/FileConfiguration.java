package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a configuration read from and saved to a YAML file, with defaults
 * that answer for the paths it lacks. A Location is saved as its world's name and coordinates.
 */
public class FileConfiguration extends ConfigurationSection {

	private final ConfigurationSection defaults = new ConfigurationSection();
	private boolean copyDefaults;

	// Returns this configuration itself, whose copyDefaults is the only option the plug-in sets.
	public FileConfiguration options() {
		return this;
	}

	/** When on, save writes the defaults that the configuration lacks. */
	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value) {
		defaults.set(path, value);
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null ? defaults.get(path) : value;
	}

	public void save(File file) throws IOException {
		if(copyDefaults) {
			for(String path : defaults.getKeys(true)) {
				if(super.get(path) == null && !(defaults.get(path) instanceof ConfigurationSection)) {
					set(path, defaults.get(path));
				}
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = new FileWriter(file)) {
			new Yaml(options).dump(toYaml(this), w);
		}
	}

	public void load(File file) throws IOException {
		map.clear();
		try(Reader r = new FileReader(file)) {
			Object loaded = new Yaml().load(r);
			if(loaded instanceof Map) {
				fromYaml((Map<?, ?>) loaded, this);
			}
		}
	}

	private static Object toYaml(Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		if(value instanceof Location) {
			Location l = (Location) value;
			m.put("==", "org.bukkit.Location");
			m.put("world", l.world);
			m.put("x", l.x);
			m.put("y", l.y);
			m.put("z", l.z);
			return m;
		}
		if(!(value instanceof ConfigurationSection)) {
			return value;
		}
		for(Map.Entry<String, Object> e : ((ConfigurationSection) value).map.entrySet()) {
			m.put(e.getKey(), toYaml(e.getValue()));
		}
		return m;
	}

	private static Object fromYaml(Map<?, ?> m, ConfigurationSection section) {
		if(m.containsKey("==")) {
			return new Location((String) m.get("world"), ((Number) m.get("x")).doubleValue(),
					((Number) m.get("y")).doubleValue(), ((Number) m.get("z")).doubleValue());
		}
		for(Map.Entry<?, ?> e : m.entrySet()) {
			Object v = e.getValue();
			section.map.put(String.valueOf(e.getKey()), v instanceof Map ? fromYaml((Map<?, ?>) v, new ConfigurationSection()) : v);
		}
		return section;
	}
}
