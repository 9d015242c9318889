/*
 * Loads credit.yml from the plugin's data folder into static fields that every Account reads and
 * saves through. It also keeps a static name-to-Account cache that is filled on join and cleared
 * on quit. This constructor must run before any Account is built.
 */
package io.github.jalnonex.credit;

import java.io.File;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Accounts implements Listener {

    private final Credit plugin;

    public Accounts(Credit plugin) {
        this.plugin = plugin;
        file = new File(plugin.getDataFolder(), "credit.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    static HashMap<String, Account> accounts = new HashMap<>();
    static File file = null;
    static FileConfiguration config = null;

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        String name = e.getPlayer().getName();

        // Joining replaces any cached entry, so the balance is re-read from config.
        accounts.put(name, new Account(name));
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        String name = e.getPlayer().getName();

        accounts.remove(name);
    }
}
