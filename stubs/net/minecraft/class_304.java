// Stand-in for Minecraft's KeyBinding (class_304), which these machines cannot have.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the presses of its key until they are consumed.
 */
public class class_304 {

    /** The bindings known to the game. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String key, class_3675.class_307 type, int code, String category) {
        // Name, type and category are unused, unlike Minecraft's KeyBinding.
        this.code = code;
    }

    /** True once for each queued press, consuming it. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    static void press(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) binding.timesPressed++;
        }
    }
}
