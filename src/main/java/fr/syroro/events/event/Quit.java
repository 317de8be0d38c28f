/*
 * On disconnect, ends the event if the leaving player's display name matches the stored owner and
 * broadcasts why. It also drops the player from playerlist; the join counter is not reduced.
 */
package fr.syroro.events.event;

import fr.syroro.events.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {
    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        // Before any event the owner is null, so this comparison is false.
        if(p.getDisplayName().equals(Main.getInstance().getOwnerEvent()) == true){
            Main.getInstance().EventOn = false;
            Bukkit.broadcastMessage(ChatColor.YELLOW+"Warning: The owner of the event has disconnected. Event stopped.");
        }
        if(Main.getInstance().playerlist.contains(p)){
            Main.getInstance().playerlist.remove(p);
        }
    }
}
