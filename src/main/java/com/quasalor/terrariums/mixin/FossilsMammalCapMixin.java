/*
 * Intercepts the start of the target's getMammalCap and answers with the animal's own capability
 * lookup once MAMMAL_CAPABILITY has been loaded. The capability is fetched reflectively on the
 * first call only, and the two static fields cache it, so a failed lookup is never retried.
 */
package com.quasalor.terrariums.mixin;

import com.quasalor.terrariums.TerrariumsLog;

import java.util.Optional;

import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.common.capabilities.Capability;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Answers Fossils' mammal capability lookup by asking the animal directly for
 * `MAMMAL_CAPABILITY`, which is looked up reflectively once.
 */
@Pseudo
@Mixin(targets = "com.github.teamfossilsarcheology.fossil.capabilities.forge.ModCapabilitiesImpl", remap = false)
public abstract class FossilsMammalCapMixin {

    @Unique
    private static Capability<?> terrariums$mammal;
    /**
     * Marks that the lookup was attempted, whether or not it succeeded.
     */
    @Unique
    private static boolean terrariums$looked;

    @Inject(method = "getMammalCap", at = @At("HEAD"), cancellable = true, remap = false)
    private static void terrariums$ownAnimal(Animal entity, CallbackInfoReturnable<Optional> cir) {
        if (!terrariums$looked) {
            // Set before the attempt so that a lookup that throws still counts as tried.
            terrariums$looked = true;
            try {
                terrariums$mammal = (Capability<?>) Class
                        .forName("com.github.teamfossilsarcheology.fossil.forge.capabilities.mammal.MammalCapProvider")
                        .getField("MAMMAL_CAPABILITY").get(null);
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                TerrariumsLog.debugOnce(e);
            }
        }
        // Leaving cir untouched lets the original getMammalCap run as usual.
        if (terrariums$mammal == null) {
            return;
        }
        try {
            // Setting the return value cancels the original method, and resolve() gives an empty
            // Optional when the animal lacks the capability.
            cir.setReturnValue(entity.getCapability(terrariums$mammal).resolve());
        } catch (IllegalStateException unavailable) {
            // The capability could not be resolved; report it as absent.
            cir.setReturnValue(Optional.empty());
        }
    }
}
