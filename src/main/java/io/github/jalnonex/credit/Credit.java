/*
 * Plugin entry point. On enable it loads the credit file through Accounts, registers an Accounts
 * instance for join and quit events, and binds both commands to CommandListener. info adds the
 * coloured chat prefix.
 */
package io.github.jalnonex.credit;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Credit extends JavaPlugin {
    
    static Accounts accounts;
    
    @Override
    public void onEnable() {
        accounts = new Accounts(this);
        getServer().getPluginManager().registerEvents(new Accounts(this), this);

        getCommand("CreditAdmin").setExecutor(new CommandListener());
        getCommand("Credit").setExecutor(new CommandListener());
    }


    public static String info(String text) {
        return ChatColor.translateAlternateColorCodes('&', "&6[财富中心]&r " + text);
    }
}
