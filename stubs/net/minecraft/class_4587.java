// Stand-in for Minecraft's MatrixStack (class_4587), which these machines cannot have.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Only the top matrix; each call multiplies onto it.
 */
public class class_4587 {

    private final Matrix4f top = new Matrix4f();

    public void method_46416(float x, float y, float z) { top.translate(x, y, z); }

    public void method_22907(Quaternionf rotation) { top.rotate(rotation); }

    public void method_22905(float x, float y, float z) { top.scale(x, y, z); }

    public Matrix4f top() { return top; }
}
