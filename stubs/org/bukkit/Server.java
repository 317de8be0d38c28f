// Stand-in for the Minecraft server: loads the plugin from its plugin.yml and runs it from typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, which is an interface, this class builds itself around one plugin: it
 * loads the main class named in plugin.yml, enables it, then drives it from typed lines, and each
 * player joins at 0, 64, 0 in a world named world with only the permissions listed after its name.
 */
public class Server {
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    /** Reads plugin.yml, creates its main class with the commands it declares, and enables it. */
    @SuppressWarnings("unchecked")
    public Server(PrintStream out) throws Exception {
        this.out = out;
        // Overwrites the static server each time one is built, whereas Bukkit.setServer refuses a
        // second server.
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, command) -> commands.put(name, new Command((String) command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        out.println();
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /** Runs one typed line: join, tp, a command, click or quit. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].startsWith("/")) {
            command(out::println, words, 0);
            return;
        }
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length), new Location(world, 0, 64, 0), out));
            return;
        }
        Player player = players.get(words[0]);
        String verb = words.length > 1 ? words[1] : "";
        if (player == null) {
            out.println("No player online named " + words[0]);
        } else if (verb.startsWith("/")) {
            command(player, words, 1);
        } else if (verb.equals("tp") && words.length >= 5) {
            World to = words.length > 5 ? new World(words[5]) : world;
            player.teleport(new Location(to, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        } else if (verb.equals("click") && words.length == 3 && player.getOpenInventory() != null) {
            Inventory inventory = player.getOpenInventory();
            InventoryClickEvent click = new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(words[2])));
            pluginManager.callEvent(click);
            out.println("(click " + (click.isCancelled() ? "cancelled" : "not cancelled") + ")");
        } else if (verb.equals("quit")) {
            pluginManager.callEvent(new PlayerQuitEvent(player));
            players.remove(words[0]);
        } else {
            out.println("Unknown line: " + line);
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        Command command = commands.get(label);
        if (command == null) {
            out.println("Unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error on line \"" + line + "\": " + e);
            }
        }
    }
}
