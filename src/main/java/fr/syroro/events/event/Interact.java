/*
 * Handles clicks in two custom inventories, told apart by title: the player list is read-only, and
 * each button in the pevent panel triggers an action chosen by its material. Creating an event
 * stores the clicker's position, the date and the clicker's identity in Main and sets EventOn.
 * Stopping clears only EventOn and warns the creator if someone else stopped it. The blaze rod
 * broadcasts to the server, and the book builds an inventory of joined players' heads.
 */
package fr.syroro.events.event;

import fr.syroro.events.Main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Interact implements Listener {
    @EventHandler
    public void onIteract(InventoryClickEvent e){
        Player p = (Player)e.getWhoClicked();
        // This is null when the click lands on no slot, such as outside the window; the panel
        // branch returns early in that case.
        ItemStack current = e.getCurrentItem();
        // The heads in the player list inventory opened below are only shown, so their clicks are
        // cancelled.
        if(e.getInventory().getName().equals("§dList of Player")){
            e.setCancelled(true);
        }
        // The panel is matched by title, so the player list inventory does not come here.
        if(e.getInventory().getName().equals("§6Event Panel")){
            if(current == null){
                return;
            }
            if(current.getType()== Material.STAINED_CLAY){
                e.setCancelled(true);
                if(Main.getInstance().EventOn==false){
                    p.closeInventory();
                    // Stores the clicker's position at this moment; the join counter and player
                    // list are not reset for the new event.
                    Main.getInstance().setLocationEvent(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(),p.getWorld());
                    Main.getInstance().EventOn = true;
                    Main.getInstance().SetDateCreateEvent();
                    Main.getInstance().setOwnerEvent(p);
                    Main.getInstance().SetCreatorPlayer(p);
                    p.sendMessage(ChatColor.GREEN + "The event has just been activated.");
                }else{
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED+"Error: Please stop the current event before performing this action.");
                }
            }
            if(current.getType()==Material.BARRIER){
                e.setCancelled(true);
                // Either the permission or owning the event allows stopping it. The owner was saved
                // by display name, so it is compared with the display name.
                if(p.hasPermission("event.delete") == true || p.getDisplayName().equals(Main.getInstance().getOwnerEvent())){
                    if(Main.getInstance().EventOn==false){
                        p.closeInventory();
                        p.sendMessage(ChatColor.RED+"Error: There is no event in progress.");
                        return;
                    }
                    // An owner stopping their own event gets no extra message; anyone else who
                    // stops it triggers a warning to the stored creator.
                    if(p.getDisplayName().equals(Main.getInstance().getOwnerEvent())){
                        p.closeInventory();
                        // Only the flag is cleared, so owner, location and date stay stored until
                        // the next creation overwrites them.
                        Main.getInstance().EventOn = false;
                        p.sendMessage(ChatColor.GREEN+"Event successfully stopped.");
                        return;
                    }else{
                        p.closeInventory();
                        Main.getInstance().EventOn = false;
                        p.sendMessage(ChatColor.GREEN+"Event successfully stopped.");
                        // The previous creator is warned through SetCreatorPlayer, and that player
                        // may be offline by now.
                        Main.getInstance().GetCreatorPlayer().sendMessage(ChatColor.YELLOW+"Warning: §7"+p.getName()+ChatColor.YELLOW+" seems to have deleted your event.");
                        return;
                    }
                }else{
                    p.closeInventory();
                    p.sendMessage(ChatColor.RED+"Error: it seems that you do not have the required permission (event.delete).");
                    return;
                }
            }
            // The information head has no action; cancelling keeps it from being taken out of the
            // panel.
            if(current.getType()==Material.SKULL_ITEM){
                e.setCancelled(true);
            }
            if(current.getType()==Material.BLAZE_ROD){
                if(Main.getInstance().EventOn){
                    e.setCancelled(true);
                    // Sent server-wide, whether or not the clicker owns the event.
                    Bukkit.broadcastMessage(ChatColor.GREEN+"An "+ChatColor.GOLD+"event "+ChatColor.GREEN+"is now available.");
                    Bukkit.broadcastMessage(ChatColor.GREEN+"Make the command "+ChatColor.GOLD+"/event "+ChatColor.GREEN+"to access it");
                }else{
                    e.setCancelled(true);
                    p.sendMessage(ChatColor.RED+"Error: There is no event in progress.");
                }
            }
            if(current.getType() == Material.ENCHANTED_BOOK){
                    e.setCancelled(true);
                    p.closeInventory();
                    if(Main.getInstance().EventOn != true){
                        p.sendMessage(ChatColor.RED+"Error: There is no event in progress.");
                    }else{
                        // Recomputes the size from the current join count each time the list is
                        // opened.
                        Main.getInstance().ArrondiInv();
                        // The size comes from ArrondiInv and is a multiple of 9, at most 54. Slots
                        // are filled in playerlist order, as far as the size allows.
                        Inventory playerlistFullInv = Bukkit.createInventory(null, Main.getInstance().GetArrondi(), "§dList of Player");
                        // Each add to playerlist comes with an increment, so the size covers the
                        // list length up to 54. For example, 3 listed players after 5 clicks give
                        // size 9 and fill slots 0 to 2, while a list of 60 fills only slots 0 to
                        // 53.
                        for(int i = 0; i < Main.getInstance().playerlist.size() && i < Main.getInstance().GetArrondi();i++){
                            playerlistFullInv.setItem(i, SetItemStackPresent(Main.getInstance().playerlist.get(i)));
                        }
                        p.openInventory(playerlistFullInv);
                    }

            }
        }
    }
    /**
     * Builds a display head for one joined player, named and skinned by display name, with health,
     * food level and experience progress in the lore as they are when the list is opened.
     */
    public ItemStack SetItemStackPresent(Player playerTarget){
        ItemStack skull = new ItemStack(Material.SKULL_ITEM);
        skull.setDurability((short) 3);
        SkullMeta sm = (SkullMeta) skull.getItemMeta();
        sm.setOwner(playerTarget.getDisplayName());
        sm.setDisplayName(playerTarget.getDisplayName());
        sm.setLore(Arrays.asList("§8Health: §7"+playerTarget.getHealth(), "§8Food: §7"+playerTarget.getFoodLevel(), "§8Experience: §7"+playerTarget.getExp()));
        skull.setItemMeta(sm);
        return skull;
    }
}
