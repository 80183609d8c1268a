package net.fenvetra.TimedFly;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public FileConfiguration data;
    public File f;

    @Override
    public void onEnable() {

        saveDefaultConfig();

        f = new File(getDataFolder() + File.separator + "data.yml");

        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        data = YamlConfiguration.loadConfiguration(f);

        getCommand("fly").setExecutor(new FlyCommand(this));

        getCommand("setfly").setExecutor(new SetflyCommand(this));

        getServer().getLogger().info("TimedFly by ExampleDev enabled");
    }

    public FileConfiguration getDataConfig() {
        return data;
    }

    public void saveDataConfig() {
        try {
            data.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisable() {
        getServer().getLogger().info("TimedFly Disabled");
    }
}
