/*
 * Holds the single shared event state for the plugin and registers its commands and listeners on
 * enable. Commands and listeners reach this state through the static instance: they read and flip
 * the public EventOn flag and playerlist directly, and use getters and setters for everything
 * else. Creating an event fills in the location, date, owner and creator. Stopping one only clears
 * EventOn, so the stored values, the join counter and the player list carry over.
 */
package fr.syroro.events;

import fr.syroro.events.cmd.joinevent;
import fr.syroro.events.cmd.pevent;
import fr.syroro.events.event.Interact;
import fr.syroro.events.event.Quit;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Set in onEnable; getInstance returns null before that.
     */
    public static Main instance;
    private int x, y, z;
    private World w;
    public boolean EventOn = false;
    private Location locevent;
    private String OEvent;
    private Player playerCreator;
    private String CreateEventDate;
    private int joinclick;
    private int ArrondiInvN;

    /**
     * joinevent adds a player on their first /event and Quit removes them on disconnect; join
     * order sets their slots in the player list inventory.
     */
    public List<Player> playerlist = new ArrayList<>();
    public void onEnable(){
        System.out.printf("[EventHandler] Loading...");
        instance = this;
        // getCommand returns null for a name not declared in the plugin descriptor, so both
        // command names must be declared there.
        this.getCommand("pevent").setExecutor(new pevent());
        this.getCommand("event").setExecutor(new joinevent());
        this.getServer().getPluginManager().registerEvents(new Quit(), this);
        this.getServer().getPluginManager().registerEvents(new Interact(), this);
        System.out.printf("[EventHandler] Successful loads.");
    }
    public static Main getInstance(){
        return instance;
    }
    public void setLocationEvent(double x, double y, double z, World w)
    {
        this.locevent = new Location(w,x,y,z);
    }
    public Location getLocationEvent()
    {
        return locevent;
    }
    /**
     * Stores the display name, not the account name, and other classes compare it against the
     * display name.
     */
    public void setOwnerEvent(Player player)
    {
        OEvent = player.getDisplayName();
    }
    public String getOwnerEvent()
    {
        return OEvent;
    }
    public void SetDateCreateEvent()
    {
        DateFormat shortDateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        CreateEventDate = shortDateFormat.format(new Date());
    }
    public String GetDateCreateEvent(){
        return CreateEventDate;
    }
    /**
     * locevent is null until the first event is created, so callers check EventOn before calling
     * this.
     */
    public String GetFullPositionEvent(){
        // "0.###" drops trailing zeros and keeps up to three decimals, so 100.0 prints "100" and
        // 12.34567 prints "12.346".
        NumberFormat nf = new DecimalFormat("0.###");
        String posX = nf.format(locevent.getX());
        String posZ = nf.format(locevent.getZ());
        String posY = nf.format(locevent.getY());
        return posX+", "+posY+", "+posZ;
    }
    public String GetWorldFull(){
        return locevent.getWorld().getName();
    }
    public int GetJoin(){
        return joinclick;
    }
    public void IncClick(){
        // Counts every /event teleport, repeats included, so it can exceed the number of distinct
        // players.
        joinclick++;
    }
    public void SetCreatorPlayer(Player player){
        this.playerCreator = player;
    }
    public Player GetCreatorPlayer(){
        return this.playerCreator;
    }
    // Rounds the join count up to a multiple of 9 for use as an inventory size, at most 54
    public void ArrondiInv(){
        // For example, joinclick 20 fails the first two tests and falls in (18, 27], giving 27; 0
        // gives 9 and 60 gives 54.
        if(joinclick<=9){
            ArrondiInvN = 9;
        }
        if(joinclick <= 18 && joinclick>9){
            ArrondiInvN = 18;
        }
        if(joinclick <= 27 && joinclick > 18) {
            ArrondiInvN = 27;
        }
        if(joinclick <= 36 && joinclick > 27){
            ArrondiInvN = 36;
        }
        if(joinclick <= 45 && joinclick >36){
            ArrondiInvN = 45;
        }
        if(joinclick >45){
            ArrondiInvN = 54;
        }
    }
    public int GetArrondi(){
        return ArrondiInvN;
    }
}
