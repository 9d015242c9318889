/*
 * Stand-in for the Bukkit Server and for the Minecraft server that hosts plug-ins: not the real
 * thing. It loads each plugin.yml on the class path and enables its plug-in, dispatches commands,
 * and lets players join and quit. Its main is a console on standard input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private final CommandSender console = new Sender("CONSOLE", "");

    /**
     * Replies to the console and to players print to out; each plug-in's data folder is
     * pluginsFolder/NAME.
     */
    public Server(File pluginsFolder, PrintStream out) throws Exception {
        Bukkit.server = this;
        this.out = out;
        for (URL url : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            Map<String, PluginCommand> own = new HashMap<>();
            for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
                own.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
            }
            commands.putAll(own);
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
            plugin.init(this, new File(pluginsFolder, (String) description.get("name")), own);
            plugin.onEnable();
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    /**
     * Hands the label as typed and the arguments to the executor of the command of that name, in
     * any case.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void join(String name) {
        Player player = new OnlinePlayer(name);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void quit(String name) {
        Player player = players.get(name);
        if (player != null) {
            pluginManager.callEvent(new PlayerQuitEvent(player));
            players.remove(name);
        }
    }

    /**
     * The console: `join NAME`, `quit NAME`, `NAME: COMMAND ARGS` for an online player, any other
     * line a console command, until `stop` or the end of input. Data lies under ./plugins.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.split(" ", 2);
            int colon = line.indexOf(": ");
            if (words[0].equals("join") && words.length == 2) {
                server.join(words[1]);
            } else if (words[0].equals("quit") && words.length == 2) {
                server.quit(words[1]);
            } else if (colon > 0) {
                Player player = server.getPlayerExact(line.substring(0, colon));
                if (player == null) {
                    server.out.println(line.substring(0, colon) + " is not online");
                } else {
                    server.dispatchCommand(player, line.substring(colon + 2));
                }
            } else {
                server.dispatchCommand(server.console, line);
            }
        }
    }

    private class Sender implements CommandSender {

        private final String name;
        private final String prefix;

        Sender(String name, String prefix) {
            this.name = name;
            this.prefix = prefix;
        }

        @Override
        public void sendMessage(String message) {
            out.println(prefix + message);
        }

        @Override
        public String getName() {
            return name;
        }
    }

    private class OnlinePlayer extends Sender implements Player {

        OnlinePlayer(String name) {
            super(name, "[" + name + "] ");
        }
    }
}
