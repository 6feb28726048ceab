// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.command;

public class Command {
    private final String usage;
    protected CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    /** Runs the executor and sends the usage, with <command> replaced by the label, when it returns false. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args))
            sender.sendMessage(usage.replace("<command>", label));
    }
}
