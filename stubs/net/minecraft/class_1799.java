// Stand-in for Minecraft's ItemStack (class_1799), which these machines cannot have.
package net.minecraft;

/**
 * A stack of one item; a stack of no item is empty.
 */
public class class_1799 {

    private final class_1792 item;

    public class_1799(class_1792 item) { this.item = item; }

    /**
     * Only a null item is empty here; in Minecraft, air or a count of zero is too.
     */
    public boolean method_7960() { return item == null; }

    public class_1792 method_7909() { return item; }
}
