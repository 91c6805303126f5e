/*
 * A tank block with its TankBlockEntity. Aquarium tanks hold water and nano tanks are the small
 * kind that never joins others. Used with an empty hand it opens the tank's options for the
 * player, unless the manager screen is disabled.
 */
package com.quasalor.terrariums.block;

import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.net.TerrariumsNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class TerrariumBlock extends Block implements EntityBlock {

    private final boolean aquarium;
    private final boolean nano;

    public TerrariumBlock(Properties properties, boolean aquarium, boolean nano) {
        super(properties);
        this.aquarium = aquarium;
        this.nano = nano;
    }

    public boolean isAquarium() {
        return aquarium;
    }

    public boolean isNano() {
        return nano;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TankBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (TerrariumsConfig.managerDisabled()) return InteractionResult.PASS;
        if (player instanceof ServerPlayer server) TerrariumsNetwork.openOptions(server, pos);
        return InteractionResult.SUCCESS;
    }
}
