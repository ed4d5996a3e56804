/*
 * Slider whose widget works in a 0 to 1 fraction while callers use a float range [min, max]. The
 * constructor maps the initial value to that fraction; for example, 0 in -2 to 2 gives (0 + 2) / 4
 * = 0.5. method_25344 and getCurrentValue map field_22753 back and round to hundredths. Its
 * message stays empty because the screen draws labels and values itself.
 */
package com.sylazo.gui;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_357;

public class ViewModeSlider extends class_357 {

    private final String labelKey;
    private final float min;
    private final float max;
    private final Consumer<Float> setter;

    public ViewModeSlider(int x, int y, int width, int height,
                          String labelKey, float initialValue,
                          float min, float max, Consumer<Float> setter) {
        super(x, y, width, height,
                class_2561.method_43473(),
                (double)(initialValue - min) / (max - min));
        this.labelKey = labelKey;
        this.min = min;
        this.max = max;
        this.setter = setter;
        this.method_25346();
    }

    @Override
    protected void method_25346() {
        // text is drawn externally; widget message stays empty
        this.method_25355(class_2561.method_43473());
    }

    @Override
    protected void method_25344() {
        // Example: range -2 to 2 with field_22753 at 0.6234 gives -2 + 0.6234 * 4 = 0.4936, which
        // rounds through 49.36 and 49 to 0.49.
        float actual = (float)(min + this.field_22753 * (max - min));
        actual = Math.round(actual * 100f) / 100f;
        setter.accept(actual);
    }

    public float getCurrentValue() {
        float actual = (float)(min + this.field_22753 * (max - min));
        return Math.round(actual * 100f) / 100f;
    }

    public String getLabelKey() { return labelKey; }
}
