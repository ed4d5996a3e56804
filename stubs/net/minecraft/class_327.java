// Stand-in for Minecraft's TextRenderer (class_327), which these machines cannot have.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * Lines 9 pixels high in a plain AWT font. Formatting codes (§ and one character) are left out.
 */
public class class_327 {

    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);

    public final int field_2000 = 9;
    private final FontMetrics metrics =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    public int method_1727(String text) { return metrics.stringWidth(plain(text)); }

    static String plain(String text) { return text.replaceAll("§.", ""); }
}
