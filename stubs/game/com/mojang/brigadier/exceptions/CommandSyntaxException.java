// Stands in for the command library's parse/run failure, carrying the message shown to the source.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
