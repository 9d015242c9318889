/*
 * Bukkit event fired by Account.setCredit before the new balance is stored, carrying the old and
 * new totals. The player is looked up by exact name at construction, so getPlayer returns null
 * when that player is offline, such as for changes made through CreditAPI or admin commands. The
 * static HandlerList is the one Bukkit requires for custom events.
 */
package io.github.jalnonex.credit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class CreditChangeEvent extends Event {
    
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private int newCredit;
    private int oldCredit;

    public CreditChangeEvent(String playername, int oldCredit, int newCredit) {
        this.player = Bukkit.getServer().getPlayerExact(playername);
        this.newCredit = newCredit;
        this.oldCredit = oldCredit;
    }

    public Player getPlayer() {
        return this.player;
    }
    
    public int getNewCredit() {
        return this.newCredit;
    }
    
    public int getOldCredit() {
        return this.oldCredit;
    }
    
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
