// Stands in for the game's entity type: a registered kind of entity with its name.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final Map<String, EntityType<?>> VANILLA = new LinkedHashMap<>();
    public static final EntityType<Mob> PIG = add("pig");
    public static final EntityType<Mob> COD = add("cod");
    public static final EntityType<Player> PLAYER = add("player");

    private static <T extends Entity> EntityType<T> add(String id) {
        // Types here hold no factory, so nothing can be created from them, unlike the game's
        // EntityType.create.
        EntityType<T> type = new EntityType<>();
        VANILLA.put(id, type);
        return type;
    }

    public static Identifier getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

    public Component getDescription() { return Component.translatable(getKey(this).toLanguageKey("entity")); }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getResourceKey(this).map(k -> k.location()).orElse(null)); }
}
