// Stand-in for Minecraft's TextFieldWidget (class_342), which these machines cannot have.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * A one-line text that typed characters append to and Backspace shortens, while focused.
 */
public class class_342 extends class_339 {

    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder = class_2561.method_43473();

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public String method_1882() { return text; }

    /** A click only focuses the field, which the screen does. */
    @Override
    protected void method_25348(double mouseX, double mouseY) {}

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Any character is appended at the end, unlike Minecraft's field, which drops characters
        // it deems invalid and inserts at the cursor.
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        boolean empty = text.isEmpty();
        context.method_25303(class_310.method_1551().field_1772, empty ? placeholder.getString() : text,
                x + 4, y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0);
    }
}
