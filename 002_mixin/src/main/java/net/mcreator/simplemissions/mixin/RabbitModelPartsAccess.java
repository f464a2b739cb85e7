/*
 * Exposes RabbitModel's head, body and tail parts so the renderer mixin can roll each one with its
 * own delay.
 */
package net.mcreator.simplemissions.mixin;

import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RabbitModel.class)
interface RabbitModelPartsAccess {
    @Accessor("head")
    ModelPart micro$getHead();

    @Accessor("body")
    ModelPart micro$getBody();

    @Accessor("tail")
    ModelPart micro$getTail();
}
