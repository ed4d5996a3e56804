// Stand-in for Minecraft's DrawContext (class_332), which these machines cannot have.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Draws fills and text onto an image; colours are ARGB.
 */
public class class_332 {

    private final Graphics2D g;

    public class_332(BufferedImage image) {
        g = image.createGraphics();
        g.setFont(class_327.FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_25303(renderer, text.getString(), x, y, color);
    }

    /** Returns the x where the text ends. */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        g.setColor(new Color(color, true));
        // Formatting codes are dropped here, whereas Minecraft's renderer applies them as colours
        // and styles.
        g.drawString(class_327.plain(text), x, y + renderer.field_2000 - 2);
        return x + renderer.method_1727(text);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }
}
