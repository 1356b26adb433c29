// Stand-in for the game's text field: typing edits it and calls its change listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener = s -> { };

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
        this.renderer = renderer;
    }

    /**
     * Lowering the limit leaves longer text as it is here, while the game's field cuts the text to
     * the new limit.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        change(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public String method_1882() {
        return text;
    }

    private void change(String text) {
        this.text = text;
        listener.accept(text);
    }

    @Override
    void charTyped(char c) {
        if (text.length() < maxLength) change(text + c);
    }

    @Override
    void backspace() {
        if (!text.isEmpty()) change(text.substring(0, text.length() - 1));
    }

    @Override
    void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        context.method_51439(renderer, class_2561.method_43470(text), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
