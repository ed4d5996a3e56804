// Stand-in for Minecraft's VertexConsumerProvider (class_4597), which these machines cannot have.
package net.minecraft;

public interface class_4597 {}
