// Stand-in for Brigadier's StringArgumentType: a "quoted string" or a word of A-Z a-z 0-9 _ - . +
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Quotes are only stripped here; Brigadier would also undo backslash escapes.
        if (word.length() > 1 && word.startsWith("\"") && word.endsWith("\"")) return word.substring(1, word.length() - 1);
        if (word.matches("[A-Za-z0-9_.+-]+")) return word;
        throw new CommandSyntaxException("Invalid unquoted string: " + word);
    }
}
