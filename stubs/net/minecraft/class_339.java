// Stand-in for Minecraft's ClickableWidget (class_339), which these machines cannot have.
package net.minecraft;

/**
 * A box with a message; an inactive widget ignores clicks.
 */
public abstract class class_339 {

    public final int x, y, width, height;
    private class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public class_2561 method_25369() { return message; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, field_22763 ? 0xFF3C3C3C : 0xFF1C1C1C);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2,
                field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    /**
     * Any mouse button clicks the widget, since the button argument is ignored, unlike Minecraft,
     * where by default only the left button does; no click sound plays either.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    /** What a click on the widget does. */
    protected abstract void method_25348(double mouseX, double mouseY);

    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean method_25400(char chr, int modifiers) { return false; }
}
