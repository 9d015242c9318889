/*
 * Holds one player's credit balance, read from the shared YAML config in Accounts when constructed
 * and written back on every change. setCredit is the single write path: addCredit and takeCredit
 * compute a new total and pass it there, so each change fires a CreditChangeEvent, stores the
 * value and saves the file.
 */
package io.github.jalnonex.credit;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

public class Account {

    private String account;
    private int credit = 0;

    public Account(String name) {
        this.account = name;

        this.credit = Accounts.config.getInt(name, 0);
    }

    public int getCredit() {
        return this.credit;
    }

    public boolean setCredit(int credit) {

        // Negative totals are refused with nothing changed, so takeCredit(5) on a balance of 3
        // asks for -2 and returns false.
        if (credit > Integer.MAX_VALUE || credit < 0) {
            return false;//数量必须在0到2147483647之间
        }

        CreditChangeEvent event = new CreditChangeEvent(this.account, this.credit, credit);  //创建事件
        Bukkit.getPluginManager().callEvent(event);  //触发事件

        this.credit = credit;
        Accounts.config.set(this.account, credit);
        try {
            Accounts.config.save(Accounts.file);
        } catch (IOException ex) {
            Logger.getLogger(Account.class.getName()).log(Level.SEVERE, null, ex);
        }
        return true;
    }

    public boolean creditEnough(int credit) {
        if (this.credit >= credit) {
            return true;
        }
        return false;
    }

    public boolean addCredit(int credit) {
        // A sum past Integer.MAX_VALUE wraps to a negative int, which setCredit then refuses.
        return setCredit(this.credit + credit);
    }

    public boolean takeCredit(int credit) {
        return setCredit(this.credit - credit);
    }
}
