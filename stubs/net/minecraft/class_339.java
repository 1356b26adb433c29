// Stand-in for the game's clickable widget: a box that takes clicks and, focused, typing.
package net.minecraft;

public abstract class class_339 {
    protected final int x, y, width, height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    abstract void render(class_332 context);

    void click(int button) {
    }

    void charTyped(char c) {
    }

    void backspace() {
    }
}
