/*
 * Plugin entry point: on enable it loads config.yml and a separate data.yml, and registers the fly
 * and setfly commands and the world-change listener, each given this instance. It then checks the
 * configured license key to set the premium flag. The data config it exposes holds the per-player
 * cooldown stamps written by the fly command, and it reaches disk only when saveDataConfig is
 * called.
 */
package net.fenvetra.TimedFly;

import java.io.File;
import java.io.IOException;

import net.fenvetra.TimedFly.Commands.FlyCommand;
import net.fenvetra.TimedFly.Commands.SetflyCommand;
import net.fenvetra.TimedFly.Listeners.WorldChange;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public FileConfiguration data;
	public File dataFile;
	public Boolean premium;
	public String key;
	@Override
	public void onEnable() {
		new MetricsLite(this);
		saveDefaultConfig();
		dataFile = new File(getDataFolder() + File.separator + "data.yml");
		// The empty file is created on first start; if creation fails, the error is only printed
		// and loading still goes ahead.
		if (!dataFile.exists()) {
			try {
				dataFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		data = YamlConfiguration.loadConfiguration(dataFile);
		getCommand("fly").setExecutor(new FlyCommand(this));
		getCommand("setfly").setExecutor(new SetflyCommand(this));
		Bukkit.getPluginManager().registerEvents(new WorldChange(this), this);
		getServer().getLogger().info("TimedFly by ExampleDev enabled");
		key = String.valueOf(getConfig().get("key"));
		getLogger().info("License key loaded");
        AdvancedLicense al = new AdvancedLicense(String.valueOf(getConfig().get("key")), "http://203.0.113.65/verify.php", this);
        AdvancedLicense.ValidationType vt = al.isValid();
        if (vt == AdvancedLicense.ValidationType.VALID) {
        	getLogger().info(ChatColor.GREEN + "Thank you so much for using HyperFlight Premium! Premium features activated");
        	// premium is assigned only on a VALID result, so otherwise it stays null and
        	// getPremium returns null, not false.
        	premium = true;
		} else {
			getLogger().info(ChatColor.RED + "You are currently using HyperFlight Free");
		}
	}
	public FileConfiguration getDataConfig() {
		return data;
	}
	public void saveDataConfig() {
		try {
			// Write errors are printed, not thrown, so callers cannot tell whether the save
			// succeeded.
			data.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDisable() {
		getServer().getLogger().info("HyperFlight Disabled");
	}
	public Boolean getPremium() {
		return premium;
	}
		
	}
