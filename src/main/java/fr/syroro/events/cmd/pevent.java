/*
 * Opens a nine-slot control panel for holders of event.manage. The Interact listener recognises
 * the panel by its title and each button by its material alone, so the title string and item types
 * here must match what it checks. Clay creates an event, the barrier stops it, the blaze rod
 * broadcasts, the book lists players and the head only shows details.
 */
package fr.syroro.events.cmd;

import fr.syroro.events.Main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class pevent implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player) sender;
        if(!p.hasPermission("event.manage")){
            p.sendMessage(ChatColor.RED+"Error: it seems that you do not have the required permission.");
            return false;
        }
        // The size must be a multiple of nine; slots 4 to 7 stay empty.
        Inventory inv = Bukkit.createInventory(null, 9, "§6Event Panel");
        inv.setItem(0, CustomItem(Material.STAINED_CLAY, ChatColor.GREEN + "Create an event", (byte) 13));
        inv.setItem(8, CustomItem(Material.BARRIER, ChatColor.RED + "Stop an event", (byte) 0));
        inv.setItem(1, CustomItem(Material.BLAZE_ROD, ChatColor.GOLD+ "Notify everyone", (byte) 0));
        ItemStack skull = new ItemStack(Material.SKULL_ITEM);
        skull.setDurability((short) 3);
        SkullMeta sm = (SkullMeta) skull.getItemMeta();
        // The head is skinned from the stored owner display name, which is null until an event has
        // been created.
        sm.setOwner(Main.getInstance().getOwnerEvent());
        // Each lore line shows "null" while no event is on, which also keeps the location getters
        // from running before a location exists; the join count is shown either way.
        sm.setLore(Arrays.asList("§8Owner: §7"+ (!Main.getInstance().EventOn ? "null": Main.getInstance().getOwnerEvent()), "§8creation date: §7"+ (!Main.getInstance().EventOn ? "null": Main.getInstance().GetDateCreateEvent()), "§8coordinate: §7"+ (!Main.getInstance().EventOn ? "null": Main.getInstance().GetFullPositionEvent()), "§8World: §7"+ (!Main.getInstance().EventOn ? "null": Main.getInstance().GetWorldFull()),"§8Number of join: §7"+ Main.getInstance().GetJoin()));
        sm.setDisplayName(ChatColor.AQUA + "Event information");
        skull.setItemMeta(sm);
        inv.setItem(2, skull);
        ItemStack playerlistInv = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta bookmeta = playerlistInv.getItemMeta();
        bookmeta.setDisplayName("§dList of player");
        playerlistInv.setItemMeta(bookmeta);
        inv.setItem(3, playerlistInv);
        p.openInventory(inv);
        return false;
    }
    /**
     * Builds a one-item stack with the given damage value and display name, used for the plain
     * buttons.
     */
    public ItemStack CustomItem(Material item, String name, byte damage){
        ItemStack itemp = new ItemStack(item, 1, damage);
        ItemMeta itemM = itemp.getItemMeta();
        itemM.setDisplayName(name);
        itemp.setItemMeta(itemM);
        return itemp;
    }
}
