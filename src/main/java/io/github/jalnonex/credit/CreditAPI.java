/*
 * Lets other plugins read and change a player's credit by name. Each method first makes sure an
 * Account is cached, loading it from the YAML file if absent, so offline players can be handled
 * too. Changes go through Account, so they fire CreditChangeEvent and save the file. The boolean
 * methods return false when the resulting total would be negative.
 */
package io.github.jalnonex.credit;

public class CreditAPI {

    public int getCredit(String name) {
        if (!Accounts.accounts.containsKey(name)) {
            Accounts.accounts.put(name, new Account(name));
        }
        Account acc = Accounts.accounts.get(name);

        return acc.getCredit();
    }

    public boolean addCredit(String name, int credit) {
        if (!Accounts.accounts.containsKey(name)) {
            Accounts.accounts.put(name, new Account(name));
        }
        Account acc = Accounts.accounts.get(name);

        return acc.addCredit(credit);
    }

    public boolean takeCredit(String name, int credit) {
        if (!Accounts.accounts.containsKey(name)) {
            Accounts.accounts.put(name, new Account(name));
        }
        Account acc = Accounts.accounts.get(name);

        return acc.takeCredit(credit);
    }

    public boolean setCredit(String name, int credit) {
        if (!Accounts.accounts.containsKey(name)) {
            Accounts.accounts.put(name, new Account(name));
        }
        Account acc = Accounts.accounts.get(name);

        return acc.setCredit(credit);
    }
}
