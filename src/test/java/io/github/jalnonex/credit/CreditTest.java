/*
 * Runs the Credit plug-in through org.bukkit.Server and compares each command's replies as exact
 * text. start builds a server over the test's plugins folder. run clears the shared buffer out,
 * dispatches one line and returns only what that line printed. reply and usage build the expected
 * text. Balances are also checked through the saved credit.yml, CreditAPI and Accounts.accounts,
 * and one test records each CreditChangeEvent through a listener.
 */
package io.github.jalnonex.credit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the plug-in through the stand-in Server with a plugins folder of its own, and
 * uses player names of its own: Accounts.accounts outlives a test.
 */
class CreditTest {

    /**
     * JUnit makes a new empty directory here for each test, so a credit.yml written in one test is
     * not seen by another.
     */
    @TempDir
    File plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private void start() throws Exception {
        // Must run before run(...). The constructor reads plugin.yml and enables the plug-in,
        // which is when saved credit is read from this folder.
        server = new Server(plugins, new PrintStream(out, true, "UTF-8"));
    }

    /**
     * Runs the line as the console, or as the named online player, and returns the replies.
     */
    private String run(String player, String line) throws Exception {
        out.reset();
        // A named player must have joined first, because getPlayerExact only finds players added
        // by server.join.
        server.dispatchCommand(player == null ? server.getConsoleSender() : server.getPlayerExact(player), line);
        return out.toString("UTF-8");
    }

    private static String reply(String text) {
        // Each plug-in message is this prefix, then the text, then the newline that println adds.
        // The console gets no name prefix.
        return "§6[财富中心]§r " + text + "\n";
    }

    private static String usage(String label) {
        // The four usage lines, in this order, all carry the label exactly as it was typed.
        return reply("§e/" + label + " get <玩家名>") + reply("§e/" + label + " set <玩家名> <点券数>")
                + reply("§e/" + label + " add <玩家名> <点券数>") + reply("§e/" + label + " take <玩家名> <点券数>");
    }

    @Test
    void startLoadsSavedCredit() throws Exception {
        new File(plugins, "Credit").mkdirs();
        // The file is written before start so that the plug-in finds Bob when it is enabled.
        Files.write(new File(plugins, "Credit/credit.yml").toPath(), "Bob: 42\n".getBytes("UTF-8"));
        start();
        assertEquals(reply("§aBob的点券：42"), run(null, "creditadmin get Bob"));
    }

    @Test
    void getShowsBalanceOrUsage() throws Exception {
        start();
        // A player with no saved entry reads as 0. get without a name prints only get's own usage
        // line.
        assertEquals(reply("§aGina的点券：0"), run(null, "creditadmin get Gina"));
        assertEquals(reply("§e/creditadmin get <玩家名>"), run(null, "creditadmin get"));
    }

    @Test
    void setSavesAndRefusesBadValues() throws Exception {
        start();
        assertEquals(reply("§a将Sam的点券设为10"), run(null, "creditadmin set Sam 10"));
        // Reading the file back shows that set saves at once. -1 would mean the key is missing.
        assertEquals(10, YamlConfiguration.loadConfiguration(new File(plugins, "Credit/credit.yml")).getInt("Sam", -1));
        assertEquals(reply("§4点券数必须是数字"), run(null, "creditadmin set Sam abc"));
        assertEquals(reply("§4点券数过小或过大"), run(null, "creditadmin set Sam -1"));
        // Both refused values leave the earlier 10 in place.
        assertEquals(10, new CreditAPI().getCredit("Sam"));
    }

    @Test
    void addRefusesTotalBelowZero() throws Exception {
        start();
        run(null, "creditadmin set Ada 4");
        // 4 + 5 = 9, and the reply uses the same wording as set. Adding -10 would give -1, which
        // is refused.
        assertEquals(reply("§a将Ada的点券设为9"), run(null, "creditadmin add Ada 5"));
        assertEquals(reply("§4点券数过小或过大"), run(null, "creditadmin add Ada -10"));
        assertEquals(9, new CreditAPI().getCredit("Ada"));
    }

    @Test
    void takeNeedsEnoughAndThreeArguments() throws Exception {
        start();
        run(null, "creditadmin set Tom 10");
        assertEquals(reply("§a将Tom的点券设为7"), run(null, "creditadmin take Tom 3"));
        // 7 - 30 would fall below zero, so the balance stays 7.
        assertEquals(reply("§4点券数过小或过大"), run(null, "creditadmin take Tom 30"));
        assertEquals(7, new CreditAPI().getCredit("Tom"));
        // take with only two words prints all four usage lines, not just take's.
        assertEquals(usage("creditadmin"), run(null, "creditadmin take Tom"));
    }

    @Test
    void usageNamesTheLabelAsTyped() throws Exception {
        start();
        assertEquals(usage("creditadmin"), run(null, "creditadmin"));
        // An unknown subcommand such as pay also prints the usage, keeping the label's case.
        assertEquals(usage("CreditAdmin"), run(null, "CreditAdmin pay Tom 1"));
    }

    @Test
    void creditShowsPlayersOwnBalance() throws Exception {
        start();
        new CreditAPI().setCredit("Pia", 3);
        server.join("Pia");
        // A player's reply is printed with the "[Pia] " prefix. From the console, credit is
        // refused.
        assertEquals("[Pia] " + reply("§a您的点券：3"), run("Pia", "credit"));
        assertEquals(reply("§4必须是玩家"), run(null, "credit"));
    }

    @Test
    void joinCachesAndQuitDrops() throws Exception {
        start();
        server.join("Joe");
        // join adds a cache entry even for a player with no saved credit.
        assertTrue(Accounts.accounts.containsKey("Joe"));
        server.quit("Joe");
        assertFalse(Accounts.accounts.containsKey("Joe"));
    }

    @Test
    void otherPluginsSeeEachChange() throws Exception {
        start();
        List<String> events = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onChange(CreditChangeEvent e) {
                // Each event is logged as the player's name, or "-" when there is no online
                // player, then old>new.
                events.add((e.getPlayer() == null ? "-" : e.getPlayer().getName()) + e.getOldCredit() + ">" + e.getNewCredit());
            }
        }, null);
        CreditAPI api = new CreditAPI();
        server.join("Eve");
        assertTrue(api.setCredit("Olaf", 5));
        assertTrue(api.addCredit("Eve", 4));
        assertTrue(api.takeCredit("Olaf", 2));
        assertFalse(api.takeCredit("Olaf", 4));
        // Olaf never joined, so his events show "-". The refused take of 4 from 3 fires no event.
        assertEquals(Arrays.asList("-0>5", "Eve0>4", "-5>3"), events);
        assertTrue(Accounts.accounts.get("Olaf").creditEnough(3));
        // With a balance of 3, creditEnough(3) is true and creditEnough(4) is false.
        assertFalse(Accounts.accounts.get("Olaf").creditEnough(4));
    }
}
