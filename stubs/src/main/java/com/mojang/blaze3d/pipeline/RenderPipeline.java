// Stand-in for Minecraft's RenderPipeline: only passed to DrawContext.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
