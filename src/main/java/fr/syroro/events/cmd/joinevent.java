/*
 * Handles /event. While an event is on, it teleports the player to the stored location and bumps
 * the join counter, but only a player's first join adds them to playerlist. A console sender gets
 * false.
 */
package fr.syroro.events.cmd;

import fr.syroro.events.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class joinevent implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player) sender;
        if (Main.getInstance().EventOn) {
            // A player that Quit removed on disconnect is added again on their next /event.
            if(!Main.getInstance().playerlist.contains(p)){
                p.teleport(Main.getInstance().getLocationEvent());
                p.sendMessage(ChatColor.GREEN + "You have been teleported to the event!");
                Main.getInstance().IncClick();
                Main.getInstance().playerlist.add(p);
                return true;
            }else {
                p.teleport(Main.getInstance().getLocationEvent());
                p.sendMessage(ChatColor.GREEN + "You have been teleported to the event!");
                Main.getInstance().IncClick();
                return true;
            }
        }else{
            p.sendMessage(ChatColor.RED + "Error: There is no event in progress.");
            return false;
        }
    }
}
