/*
 * Exposes AgeableListModel's headParts and bodyParts methods so the renderer mixin can collect
 * those parts and choose which of them to roll during a shake.
 */
package net.mcreator.simplemissions.mixin;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AgeableListModel.class)
interface AgeableListModelPartsAccess {
    @Invoker("headParts")
    Iterable<ModelPart> micro$getHeadParts();

    @Invoker("bodyParts")
    Iterable<ModelPart> micro$getBodyParts();
}
