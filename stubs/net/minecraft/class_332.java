// Stand-in for the game's draw context: fills and text on a java.awt.Graphics2D, in GUI pixels.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        graphics.setFont(renderer.font);
        method_51439(renderer, text, centerX - graphics.getFontMetrics().stringWidth(text.getString()) / 2, y, color, true);
    }

    /**
     * The shadow flag is ignored; the game draws a dark offset copy beneath the text when it is
     * true.
     */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        graphics.setFont(renderer.font);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + 7);
    }
}
