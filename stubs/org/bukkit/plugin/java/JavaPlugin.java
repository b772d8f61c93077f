// Server API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	public File dataFolder;
	private FileConfiguration config;

	public Server getServer() { return server; }

	public void onEnable() {}

	public void saveDefaultConfig() {
		File f = new File(dataFolder, "config.yml");
		try {
			if (dataFolder.mkdirs() || !f.exists()) {
				Files.copy(getClass().getResourceAsStream("/config.yml"), f.toPath());
			}
		} catch (IOException x) { throw new UncheckedIOException(x); }
	}

	// The data folder's config.yml over the bundled one.
	public FileConfiguration getConfig() {
		// Keys are top-level only here, whereas Bukkit also reads dotted paths into nested
		// sections.
		if (config == null) {
			config = new FileConfiguration();
			config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
			try (Reader in = new FileReader(new File(dataFolder, "config.yml"))) {
				config.putAll(new Yaml().load(in));
			} catch (IOException x) { throw new UncheckedIOException(x); }
		}
		return config;
	}
}
