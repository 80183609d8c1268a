// Stand-in for the Bukkit API's Command: a command that a sender may type.
package org.bukkit.command;

public abstract class Command {
}
