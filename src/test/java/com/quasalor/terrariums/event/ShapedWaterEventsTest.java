/*
 * Water and empty buckets used on a shaped tank switch it between its terrarium and aquarium.
 */
package com.quasalor.terrariums.event;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.TankBlockEntity;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * One test runs the whole round trip on one cylinder tank and starts the host itself.
 */
class ShapedWaterEventsTest {

    /**
     * Looks up a block of this mod by its path.
     */
    static Block block(String path) {
        return BuiltInRegistries.BLOCK.getValue(TerrariumsMod.id(path));
    }

    @Test
    void waterBucketMakesTheAquariumAndEmptyBucketTurnsItBack() {
        StandInHost.start();
        MinecraftServer server = StandInHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = server.spawnPlayer("Ann", level, new BlockPos(0, 70, 0));
        BlockPos pos = new BlockPos(3, 64, 3);
        // The hit is on the top face at the block centre and is reused for both uses.
        BlockHitResult hit = new BlockHitResult(new Vec3(3.5, 65, 3.5), Direction.UP, pos, false);
        // The terrarium shape is placed first; the backdrop and walls set on its block entity are
        // what the swap must carry over.
        level.setBlockAndUpdate(pos, block("terrarium_cylinder").defaultBlockState());
        ((TankBlockEntity) level.getBlockEntity(pos)).setBackdrop("minecraft:stone", 5);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        // Passing getMainHandItem lets the use replace the item in the hand.
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
        // The water bucket turns the terrarium cylinder into the aquarium cylinder of the same
        // shape.
        assertSame(block("aquarium_cylinder"), level.getBlockState(pos).getBlock());
        // The block entity is read again at pos after the swap, so the checks see what stands
        // there now, with the stone backdrop and 5 walls carried over.
        TankBlockEntity tank = (TankBlockEntity) level.getBlockEntity(pos);
        assertEquals("minecraft:stone", tank.backdrop());
        assertEquals(5, tank.walls());
        // The water bucket has been emptied.
        assertTrue(player.getMainHandItem().is(Items.BUCKET));

        // The now-empty bucket on the aquarium turns it back, keeps the backdrop and refills the
        // bucket.
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
        assertSame(block("terrarium_cylinder"), level.getBlockState(pos).getBlock());
        assertEquals("minecraft:stone", ((TankBlockEntity) level.getBlockEntity(pos)).backdrop());
        assertTrue(player.getMainHandItem().is(Items.WATER_BUCKET));
    }
}
