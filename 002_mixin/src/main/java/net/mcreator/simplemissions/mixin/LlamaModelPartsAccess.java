/*
 * Exposes LlamaModel's head and body parts so the renderer mixin can roll those two parts.
 */
package net.mcreator.simplemissions.mixin;

import net.minecraft.client.model.LlamaModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LlamaModel.class)
interface LlamaModelPartsAccess {
    @Accessor("head")
    ModelPart micro$getHead();

    @Accessor("body")
    ModelPart micro$getBody();
}
