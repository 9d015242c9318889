/*
 * Handles two commands. CreditAdmin gets, sets, adds or takes credit for any player name, and
 * Credit shows the sender's own balance. Each branch looks the name up in the shared Accounts
 * cache and creates an Account from the saved file when it is absent, so offline or unknown names
 * also work and stay cached. Changes go through Account, which fires the change event and saves.
 * Every path returns true, so Bukkit never prints its own usage text.
 */
package io.github.jalnonex.credit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor {
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("CreditAdmin")) {
            Account acc;
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("get")) {
                    if (args.length > 1) {
                        if (!Accounts.accounts.containsKey(args[1])) {
                            // A new Account reads the saved balance, or 0 for a name never stored.
                            // The entry stays cached until a player with that name quits.
                            Accounts.accounts.put(args[1], new Account(args[1]));
                        }
                        acc = Accounts.accounts.get(args[1]);
                        sender.sendMessage(Credit.info("&a" + args[1] + "的点券：" + acc.getCredit()));
                        return true;
                    }
                    sender.sendMessage(Credit.info("&e/" + label + " get <玩家名>"));
                    return true;
                }
                if (args[0].equalsIgnoreCase("set")) {
                    if (args.length > 2) {
                        if (!Accounts.accounts.containsKey(args[1])) {
                            Accounts.accounts.put(args[1], new Account(args[1]));
                        }
                        acc = Accounts.accounts.get(args[1]);
                        
                        try {
                            // Integer.valueOf throws NumberFormatException for text that is not an
                            // int, such as "ten" or "3000000000", and the catch reports it. A
                            // false return means the value was negative, as in "set <name> -5".
                            if (acc.setCredit(Integer.valueOf(args[2]))) {
                                sender.sendMessage(Credit.info("&a将" + args[1] + "的点券设为" + acc.getCredit()));
                                return true;
                            }
                        } catch (java.lang.NumberFormatException ex) {
                            sender.sendMessage(Credit.info("&4点券数必须是数字"));
                            return true;
                        }
                        
                        sender.sendMessage(Credit.info("&4点券数过小或过大"));
                        return true;

                    }
                    sender.sendMessage(Credit.info("&e/" + label + " set <玩家名> <点券数>"));
                    return true;
                }
                if (args[0].equalsIgnoreCase("add")) {
                    if (args.length > 2) {
                        if (!Accounts.accounts.containsKey(args[1])) {
                            Accounts.accounts.put(args[1], new Account(args[1]));
                        }
                        acc = Accounts.accounts.get(args[1]);
                        
                        try {
                            // The amount may be negative, so adding -3 to a balance of 10 gives 7.
                            // A sum beyond the int range wraps to a negative number and is
                            // refused.
                            if (acc.addCredit(Integer.valueOf(args[2]))) {
                                // The message reports the resulting total, not the amount added.
                                sender.sendMessage(Credit.info("&a将" + args[1] + "的点券设为" + acc.getCredit()));
                                return true;
                            }
                        } catch (java.lang.NumberFormatException ex) {
                            sender.sendMessage(Credit.info("&4点券数必须是数字"));
                            return true;
                        }
                        
                        sender.sendMessage(Credit.info("&4点券数过小或过大"));
                        return true;

                    }
                    sender.sendMessage(Credit.info("&e/" + label + " add <玩家名> <点券数>"));
                    return true;
                }
                // Take is only dispatched with exactly three arguments. With any other count it
                // falls through to the full usage list below.
                if (args.length == 3) {
                    if (args[0].equalsIgnoreCase("take")) {
                        if (args.length > 2) {
                            if (!Accounts.accounts.containsKey(args[1])) {
                                Accounts.accounts.put(args[1], new Account(args[1]));
                            }
                            acc = Accounts.accounts.get(args[1]);
                            
                            try {
                                // Taking 15 from a balance of 10 would leave -5, so setCredit
                                // refuses it and the balance stays at 10.
                                if (acc.takeCredit(Integer.valueOf(args[2]))) {
                                    sender.sendMessage(Credit.info("&a将" + args[1] + "的点券设为" + acc.getCredit()));
                                    return true;
                                }
                            } catch (java.lang.NumberFormatException ex) {
                                sender.sendMessage(Credit.info("&4点券数必须是数字"));
                                return true;
                            }
                            
                            sender.sendMessage(Credit.info("&4点券数过小或过大"));
                            return true;

                        }
                        sender.sendMessage(Credit.info("&e/" + label + " take <玩家名> <点券数>"));
                        return true;
                    }
                }
            }

            // Reached when there are no arguments, when the subcommand is unknown, or when take
            // has the wrong argument count.
            sender.sendMessage(Credit.info("&e/" + label + " get <玩家名>"));
            sender.sendMessage(Credit.info("&e/" + label + " set <玩家名> <点券数>"));
            sender.sendMessage(Credit.info("&e/" + label + " add <玩家名> <点券数>"));
            sender.sendMessage(Credit.info("&e/" + label + " take <玩家名> <点券数>"));

            return true;
        }

        if (cmd.getName().equalsIgnoreCase("Credit")) {
            // Only players have a balance here, so console senders get an error message.
            if (sender instanceof Player) {
                if (!Accounts.accounts.containsKey(sender.getName())) {
                    Accounts.accounts.put(sender.getName(), new Account(sender.getName()));
                }
                Account acc = Accounts.accounts.get(sender.getName());
                sender.sendMessage(Credit.info("&a您的点券：" + acc.getCredit()));
                return true;
            } else {
                sender.sendMessage(Credit.info("&4必须是玩家"));
            }
            return true;
        }

        // Commands with other names are ignored but still reported as handled.
        return true;
    }    
    
}
