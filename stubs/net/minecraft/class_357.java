// Stand-in for Minecraft's SliderWidget (class_357), which these machines cannot have.
package net.minecraft;

/**
 * Holds a value from 0 to 1; a click sets it from the x position along the track.
 */
public abstract class class_357 extends class_339 {

    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void method_25348(double mouseX, double mouseY) {
        field_22753 = Math.min(1, Math.max(0, (mouseX - (x + 4)) / (width - 8)));
        // Applied even when unchanged; Minecraft applies only a changed value.
        method_25344();
        method_25346();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int handleX = x + (int) (field_22753 * (width - 8));
        context.method_25294(handleX, y, handleX + 8, y + height, 0xFFC6C6C6);
    }
}
