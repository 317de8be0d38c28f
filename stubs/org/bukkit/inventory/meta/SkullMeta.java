// Stand-in for the Bukkit server API: the meta of a head, naming whose head it is.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return super.toString() + " (head of " + owner + ")";
    }
}
