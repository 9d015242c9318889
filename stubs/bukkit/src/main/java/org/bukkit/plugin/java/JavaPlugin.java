/* Stand-in for the Bukkit API: not the real thing. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File dataFolder;
    private Map<String, PluginCommand> commands;

    /**
     * Called by the stand-in Server before onEnable; commands are keyed by lower-case name.
     */
    public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * The command declared in plugin.yml, or null when it is not declared.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
