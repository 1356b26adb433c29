// Stand-in for the game's screen: draws its widgets and hands them clicks and typing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
    }

    /** Called by the client when the screen becomes current. */
    void init(class_310 client) {
        field_22789 = client.width;
        field_22790 = client.height;
        field_22793 = client.textRenderer;
        widgets.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xD0101010);
        widgets.forEach(widget -> widget.render(context));
    }

    /**
     * Any button focuses the widget and returns true here, while the game does neither when the
     * widget rejects that button.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : widgets) {
            if (widget.contains(mouseX, mouseY)) {
                focused = widget;
                widget.click(button);
                return true;
            }
        }
        return false;
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }

    public void backspace() {
        if (focused != null) focused.backspace();
    }
}
