// Stand-in for the Bukkit server API: a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the command as a server does: when the executor returns false, the sender gets the usage. */
    public void execute(CommandSender sender, String label, String[] args) {
        // Bukkit also replaces <command> in the usage; here it is sent as written.
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage);
        }
    }
}
