// Stand-in for Minecraft's Registry (class_2378), which these machines cannot have.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Starts empty; whoever plays the game registers the entries it uses.
 */
public class class_2378<T> {

    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        // A repeated entry or id is overwritten here, where Minecraft's registry throws.
        registry.ids.put(entry, id);
        return entry;
    }

    /** The entry's id, or null for an entry that was never registered. */
    public class_2960 method_10221(T entry) { return ids.get(entry); }
}
