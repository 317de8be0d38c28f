// Stand-in for the Bukkit server API: an online player, printing what it is sent and shown.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit's Player, health, food and experience are fixed at 20, 20 and 0, and hasPermission
 * checks only the names listed at join.
 */
public class Player implements CommandSender {
    private final String name;
    private final Collection<String> permissions;
    private final PrintStream out;
    private Location location;
    private Inventory open;

    public Player(String name, Collection<String> permissions, Location location, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.location = location;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
        sendMessage("(teleported to " + location + ")");
    }

    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        sendMessage("(opens " + inventory + ")");
    }

    public void closeInventory() {
        open = null;
    }

    public double getHealth() {
        return 20;
    }

    public int getFoodLevel() {
        return 20;
    }

    public float getExp() {
        return 0;
    }
}
