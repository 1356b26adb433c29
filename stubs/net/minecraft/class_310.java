// Stand-in for the game client: one instance, whose client thread is the Swing event thread.
package net.minecraft;

import java.awt.EventQueue;

public class class_310 {
    private static class_310 instance;
    public final int width = 480, height = 270;
    public final class_327 textRenderer = new class_327();
    public final class_329 field_1705 = new class_329();
    public class_746 field_1724;
    public volatile class_437 currentScreen;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        // Queued even on-thread; the game runs inline.
        EventQueue.invokeLater(task);
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this);
    }
}
