/*
 * Recognises the multipart entity classes named by ALEX_ANACONDA_PART and ALEX_ANACONDA, looked up
 * by name once at class load, without linking against them. Callers can test whether an entity is
 * a part or belongs to a chain, and resolve a part to the entity that owns it. When the lookup
 * fails, all three fields stay null and every method acts as if nothing matches: no entity is a
 * part, and snapshotOwner returns its argument.
 */
package com.quasalor.terrariums.compat;

import com.quasalor.terrariums.TerrariumsLog;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;

public final class MultipartCompat {

    private static final Class<?> ALEX_ANACONDA_PART;
    private static final Class<?> ALEX_ANACONDA;
    private static final Method ANACONDA_GET_PARENT;
    static {
        Class<?> part = null;
        Class<?> head = null;
        Method getParent = null;
        // All three lookups share one try, so any failure resets them all to null and present()
        // reports false even if the part class itself loaded.
        try {
            part = Class.forName("com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart");
            getParent = part.getMethod("getParent");
            head = Class.forName("com.github.alexthe666.alexsmobs.entity.EntityAnaconda");
        } catch (Throwable failed) {
            TerrariumsLog.debugOnce(failed);
            part = null;
            head = null;
            getParent = null;
        }
        ALEX_ANACONDA_PART = part;
        ALEX_ANACONDA = head;
        ANACONDA_GET_PARENT = getParent;
    }
    private MultipartCompat() {}
    public static boolean present() {
        return ALEX_ANACONDA_PART != null;
    }

    public static boolean isLinkedPart(Entity entity) {
        return ALEX_ANACONDA_PART != null && ALEX_ANACONDA_PART.isInstance(entity);
    }

    public static boolean inLinkedChain(Entity entity) {
        return isLinkedPart(entity) || (ALEX_ANACONDA != null && ALEX_ANACONDA.isInstance(entity));
    }

    // Follows parent links of a body part, at most 16 steps, towards the chain's owner.
    public static Entity snapshotOwner(Entity entity) {
        if (ALEX_ANACONDA_PART == null || !ALEX_ANACONDA_PART.isInstance(entity)) return entity;
        Entity owner = entity;
        // The cap of 16 bounds the walk if parents form a cycle longer than one. The loop also
        // stops on a null or non-entity parent, a self-parent, a reflective failure, or a non-part
        // entity, and returns the last entity reached.
        for (int i = 0; i < 16 && ALEX_ANACONDA_PART.isInstance(owner); i++) {
            try {
                Object parent = ANACONDA_GET_PARENT.invoke(owner);
                if (!(parent instanceof Entity parentEntity) || parentEntity == owner) break;
                owner = parentEntity;
            } catch (Throwable failed) {
                TerrariumsLog.debugOnce(failed);
                break;
            }
        }
        return owner;
    }
}
