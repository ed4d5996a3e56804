// Stand-in for Minecraft's MatrixStack (class_4587), which these machines cannot have.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A stack of matrices; each call multiplies onto the top one.
 */
public class class_4587 {

    private final Deque<Matrix4f> stack = new ArrayDeque<>();
    private Matrix4f top = new Matrix4f();

    /**
     * No normal matrix here, unlike Minecraft's entries.
     */
    public void method_22903() { stack.push(top); top = new Matrix4f(top); }

    public void method_22909() { top = stack.pop(); }

    public void method_46416(float x, float y, float z) { top.translate(x, y, z); }

    public void method_22907(Quaternionf rotation) { top.rotate(rotation); }

    public void method_22905(float x, float y, float z) { top.scale(x, y, z); }

    public Matrix4f top() { return top; }
}
