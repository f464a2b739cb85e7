package com.mojang.blaze3d.vertex;

/** Stand-in for Minecraft's PoseStack; part 001 does not move it. */
public class PoseStack {
}
