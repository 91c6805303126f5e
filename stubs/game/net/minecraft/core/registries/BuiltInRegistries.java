// Stands in for the game's built-in registries; filling them bootstraps the vanilla content the stand-in holds.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.dimension.DimensionType;

public final class BuiltInRegistries {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Registry<Registry<?>> REGISTRY = new Registry(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")), null);
    public static final Registry<Block> BLOCK = make(Registries.BLOCK, "air");
    public static final Registry<Item> ITEM = make(Registries.ITEM, "air");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE, "pig");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.CREATIVE_MODE_TAB, null);
    public static final Registry<TicketType> TICKET_TYPE = make(Registries.TICKET_TYPE, null);
    // World registries (biomes, dimension types), reached through RegistryAccess.
    static final Registry<Biome> BIOME = make(Registries.BIOME, null);
    static final Registry<DimensionType> DIMENSION_TYPE = make(Registries.DIMENSION_TYPE, null);

    static {
        // Entries come from the stub maps at class load; biomes and the overworld dimension type
        // are fixed here, while the game loads them per world from data packs.
        Blocks.VANILLA.forEach((id, b) -> Registry.register(BLOCK, Identifier.withDefaultNamespace(id), b));
        Items.VANILLA.forEach((id, i) -> Registry.register(ITEM, Identifier.withDefaultNamespace(id), i));
        EntityType.VANILLA.forEach((id, t) -> Registry.register(ENTITY_TYPE, Identifier.withDefaultNamespace(id), t));
        Biome.VANILLA.forEach((id, b) -> Registry.register(BIOME, Identifier.withDefaultNamespace(id), b));
        Registry.register(DIMENSION_TYPE, Identifier.withDefaultNamespace("overworld"), DimensionType.OVERWORLD);
    }

    @SuppressWarnings("unchecked")
    private static <T> Registry<T> make(ResourceKey<? extends Registry<T>> key, String defaultId) {
        Registry<T> r = new Registry<>(key, defaultId == null ? null : Identifier.withDefaultNamespace(defaultId));
        Registry.register((Registry<Object>) (Registry<?>) REGISTRY, key.location(), r);
        return r;
    }
}
