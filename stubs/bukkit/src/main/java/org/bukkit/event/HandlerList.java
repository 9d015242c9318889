/*
 * Stand-in for the Bukkit API: not the real thing. Holds nothing: the stand-in PluginManager finds
 * the handlers itself.
 */
package org.bukkit.event;

public class HandlerList {
}
