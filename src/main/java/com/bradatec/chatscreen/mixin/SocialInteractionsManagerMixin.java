/*
 * Keeps the offline flag of already known Person objects in step with two class_5520 methods:
 * after method_31337 runs the person is marked online, and after method_31341 runs they are marked
 * offline.
 */
package com.bradatec.chatscreen.mixin;

import com.bradatec.chatscreen.chat.Person;

import java.util.UUID;

import net.minecraft.class_5520;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5520.class)
public class SocialInteractionsManagerMixin {
    @Inject(method = "method_31337(Lnet/minecraft/class_640;)V", at = @At("RETURN"))
    public void injectSetPlayerOnline(class_640 player, CallbackInfo ci) {
        // getKnownOrNull means players with no existing Person are skipped, so only known people
        // have their flag changed.
        Person person = Person.getKnownOrNull(player.method_2966().id());
        if (person != null) {
            person.offline = false;
        }
    }
    @Inject(method = "method_31341(Ljava/util/UUID;)V", at = @At("RETURN"))
    public void injectSetPlayerOffline(UUID uuid, CallbackInfo ci) {
        Person person = Person.getKnownOrNull(uuid);
        if (person != null) {
            person.offline = true;
        }
    }
}
