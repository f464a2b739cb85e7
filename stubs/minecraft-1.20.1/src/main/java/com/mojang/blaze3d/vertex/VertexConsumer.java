package com.mojang.blaze3d.vertex;

/** Stand-in for Minecraft's VertexConsumer; nothing is drawn into it. */
public interface VertexConsumer {
}
