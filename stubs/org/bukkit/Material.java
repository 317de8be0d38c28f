// Stand-in for the Bukkit server API: the item types the plugin uses.
package org.bukkit;

public enum Material {
    STAINED_CLAY, BARRIER, SKULL_ITEM, BLAZE_ROD, ENCHANTED_BOOK
}
