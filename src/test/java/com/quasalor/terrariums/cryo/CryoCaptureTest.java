/*
 * Spawn eggs and mob buckets used on a placed tank by a player, through the game's block use.
 */
package com.quasalor.terrariums.cryo;

import static org.junit.jupiter.api.Assertions.*;

import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.TankBlockEntity;

import net.fabricmc.loader.impl.StandInHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The tests share one level and one player spawned in boot; each use places its own tank.
 */
class CryoCaptureTest {

    static ServerLevel level;
    static ServerPlayer player;
    /**
     * A counter that moves each new tank two blocks further along x, so no call reuses a position.
     */
    static int next;

    @BeforeAll
    static void boot() {
        StandInHost.start();
        MinecraftServer server = StandInHost.server();
        level = server.overworld();
        player = server.spawnPlayer("Ann", level, new BlockPos(0, 70, 0));
    }

    /** Places a fresh terrarium, uses the stack on it and gives its block entity. */
    static TankBlockEntity useOnTank(ItemStack stack) {
        // Tanks sit at x = 0, 2, 4 and so on in call order, all at y 64, z 5.
        BlockPos pos = new BlockPos(next++ * 2, 64, 5);
        level.setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.getValue(TerrariumsMod.id("terrarium")).defaultBlockState());
        // The stack goes into the main hand as well as into useItemOn, so what the use does to it,
        // such as shrinking or swapping it, can be read back from the stack or from the hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit is on the top face at the block's centre, as if a player clicked from above.
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
        // The cast expects the terrarium block to have made a TankBlockEntity at pos.
        return (TankBlockEntity) level.getBlockEntity(pos);
    }

    @Test
    void spawnEggIsStoredAndUsedUp() {
        // With two eggs, storing one pig uses exactly one and leaves 1.
        ItemStack eggs = new ItemStack(Items.PIG_SPAWN_EGG, 2);
        TankBlockEntity tank = useOnTank(eggs);
        assertEquals(Identifier.withDefaultNamespace("pig"), tank.creatures().get(0).type());
        assertEquals(1, eggs.getCount());
        // The player is told through an overlay message keyed message.terrariums.stored; get(0)
        // reads the first overlay message the player received.
        assertEquals("message.terrariums.stored", ((MutableComponent) player.overlayMessages.get(0)).getKey());
    }

    @Test
    void codBucketLeavesAnEmptyBucket() {
        // The bucket holds one cod; after storing it, the hand holds an empty bucket instead.
        TankBlockEntity tank = useOnTank(new ItemStack(Items.COD_BUCKET));
        assertEquals(Identifier.withDefaultNamespace("cod"), tank.creatures().get(0).type());
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
    }

    @Test
    void stickDoesNothing() {
        // A stick is not a mob source: the tank stays empty and the stack keeps its count.
        ItemStack stick = new ItemStack(Items.STICK);
        TankBlockEntity tank = useOnTank(stick);
        assertTrue(tank.creatures().isEmpty());
        assertEquals(1, stick.getCount());
    }
}
