// Stands in for the game's block: its state definition, default state, item, name and the global state ids.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;
import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;
    private static final List<BlockState> STATES = new ArrayList<>();
    private static final Map<BlockState, Integer> IDS = new IdentityHashMap<>();
    static {
        Blocks.VANILLA.size(); // vanilla blocks first, so air holds state id 0
    }
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create();
        defaultState = stateDefinition.any();
        // Each Block adds its states to the global id list when it is constructed, whether or not
        // it is ever registered, and in construction order. The game instead numbers states from
        // the finished block registry, so most ids here differ from the game's.
        synchronized (STATES) {
            for (BlockState s : stateDefinition.getPossibleStates()) {
                IDS.put(s, STATES.size());
                STATES.add(s);
            }
        }
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() { return defaultState; }

    // This block's default state carrying over the values of every property it shares with the given state.
    public BlockState withPropertiesOf(BlockState from) {
        BlockState s = defaultBlockState();
        for (var p : from.getProperties()) if (s.hasProperty(p)) s = copy(s, from, p);
        return s;
    }

    private static <T extends Comparable<T>> BlockState copy(BlockState to, BlockState from, Property<T> p) { return to.setValue(p, from.getValue(p)); }

    public @Nullable BlockState getStateForPlacement(BlockPlaceContext ctx) { return defaultBlockState(); }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}

    public static BlockState stateById(int id) {
        synchronized (STATES) {
            return id >= 0 && id < STATES.size() ? STATES.get(id) : Blocks.AIR.defaultBlockState();
        }
    }

    public static int getId(@Nullable BlockState state) {
        if (state == null) return 0;
        synchronized (STATES) {
            return IDS.getOrDefault(state, 0);
        }
    }

    public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
        return Shapes.box(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    public static boolean isShapeFullBlock(VoxelShape shape) { return !Shapes.joinIsNotEmpty(Shapes.block(), shape, BooleanOp.NOT_SAME); }

    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public String getDescriptionId() {
        Identifier id = id();
        return id == null ? "block.unregistered" : id.toLanguageKey("block");
    }

    private @Nullable Identifier id() {
        return BuiltInRegistries.BLOCK.getResourceKey(this).map(ResourceKey::location).orElse(null);
    }

    public MutableComponent getName() { return Component.translatable(getDescriptionId()); }

    @Override public String toString() {
        return "Block{" + id() + "}";
    }
}
