/*
 * Turns an item stack into the entity type it would release, plus any saved entity data, for use
 * as a mob source. Spawn eggs give their egg type and entity data. Mob buckets give a type read by
 * reflection from a field on the bucket item, plus bucket or custom data. from is the entry point.
 * bucketType caches the reflected field per bucket class in a shared concurrent map. remainderFor
 * gives the item left over once a source is used.
 */
package com.quasalor.terrariums.compat;

import com.quasalor.terrariums.TerrariumsLog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TypedEntityData;

import org.jetbrains.annotations.Nullable;

public final class MobSources {

    private MobSources() {}

    /**
     * data is null when no non-empty entity data was found on the stack.
     */
    public record Source(EntityType<?> type, @Nullable CompoundTag data) {}

    @Nullable
    public static Source from(ItemStack stack) {
        // Returns null for an empty stack, an egg whose type resolves to null, a bucket class with
        // no readable EntityType field, or any other item, so null means the stack is not a mob
        // source.
        if (stack.isEmpty()) return null;
        if (stack.getItem() instanceof SpawnEggItem) {
            EntityType<?> type = SpawnEggItem.getType(stack);
            return type == null ? null : new Source(type, entityTagOf(stack));
        }
        if (stack.getItem() instanceof MobBucketItem bucket) {
            EntityType<?> type = bucketType(bucket);
            return type == null ? null : new Source(type, customData(stack));
        }
        return null;
    }

    /**
     * Keyed by concrete bucket class. computeIfAbsent stores nothing when the finder returns null,
     * so a class with no EntityType field is searched again on every call.
     */
    private static final Map<Class<?>, Field> BUCKET_TYPE_FIELD =
            new ConcurrentHashMap<>();

    // The bucket's entity type is read from its first EntityType field, looked up once per class.
    @Nullable
    private static EntityType<?> bucketType(MobBucketItem bucket) {
        Field field = BUCKET_TYPE_FIELD.computeIfAbsent(bucket.getClass(), c -> {
            // Walks up through superclasses, stopping before Object, so a subclass finds a field
            // declared in a parent bucket class; the first field reported whose type is EntityType
            // or a subtype is used.
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!EntityType.class.isAssignableFrom(f.getType())) continue;
                    // If setAccessible throws for one field, the loop moves on to the next
                    // matching field instead of giving up.
                    try {
                        f.setAccessible(true);
                        return f;
                    } catch (Throwable failed) {
                        TerrariumsLog.debugOnce(failed);
                    }
                }
            }
            return null;
        });
        if (field == null) return null;
        try {
            return (EntityType<?>) field.get(bucket);
        } catch (Throwable failed) {
            TerrariumsLog.debugOnce(failed);
            return null;
        }
    }

    @Nullable
    private static CompoundTag customData(ItemStack stack) {
        // Bucket entity data takes priority; custom data is consulted only when that component is
        // missing or empty, and empty results from both become null.
        CustomData data = stack.get(DataComponents.BUCKET_ENTITY_DATA);
        if (data == null || data.isEmpty()) data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null || data.isEmpty() ? null : data.copyTag();
    }

    private static @Nullable CompoundTag entityTagOf(ItemStack stack) {
        // The entity data component, minus its id, is tried first; if it is absent or empty, an
        // EntityTag compound nested in custom data is used, so custom data {EntityTag:{...}}
        // yields the inner compound.
        TypedEntityData<EntityType<?>> entityData = stack.get(DataComponents.ENTITY_DATA);
        if (entityData != null) {
            CompoundTag tag = entityData.copyTagWithoutId();
            if (!tag.isEmpty()) return tag;
        }
        CompoundTag tag = customData(stack);
        return tag != null && tag.contains("EntityTag") ? tag.getCompoundOrEmpty("EntityTag") : null;
    }

    /**
     * Used stacks of mob buckets leave an empty bucket; every other item leaves nothing.
     */
    public static ItemStack remainderFor(ItemStack stack) {
        if (stack.getItem() instanceof MobBucketItem) return new ItemStack(Items.BUCKET);
        return ItemStack.EMPTY;
    }
}
