// Stand-in for the game's chat: keeps each message and prints it without § colour codes.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_338 {
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public void method_1812(class_2561 message) {
        String line = message.getString().replaceAll("§.", "");
        messages.add(line);
        System.out.println(line);
    }
}
