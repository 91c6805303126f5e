/*
 * The mod's payloads. init registers the three edits TankOptionsScreen sends (care bits, join
 * setting, backdrop with its walls) and the one that opens that screen, and applies each edit to
 * the tank block entity at its position: none there, or the manager disabled, and nothing changes.
 * openOptions is what a tank used with an empty hand calls; initClient opens the screen when the
 * open payload arrives.
 */
package com.quasalor.terrariums.net;

import com.quasalor.terrariums.BlockTextureSelection;
import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.TankBlockEntity;
import com.quasalor.terrariums.client.screen.TankOptionsScreen;
import com.quasalor.terrariums.client.screen.TankOptionsScreen.Section;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class TerrariumsNetwork {

    private TerrariumsNetwork() {}

    public record SetCare(BlockPos pos, int care) implements CustomPacketPayload {
        public static final Type<SetCare> TYPE = new Type<>(TerrariumsMod.id("set_care"));
        static final StreamCodec<FriendlyByteBuf, SetCare> CODEC = CustomPacketPayload.codec(
                (p, b) -> b.writeBlockPos(p.pos).writeVarInt(p.care), b -> new SetCare(b.readBlockPos(), b.readVarInt()));

        @Override public Type<SetCare> type() { return TYPE; }
    }

    public record SetAlone(BlockPos pos, boolean alone) implements CustomPacketPayload {
        public static final Type<SetAlone> TYPE = new Type<>(TerrariumsMod.id("set_alone"));
        static final StreamCodec<FriendlyByteBuf, SetAlone> CODEC = CustomPacketPayload.codec(
                (p, b) -> b.writeBlockPos(p.pos).writeBoolean(p.alone), b -> new SetAlone(b.readBlockPos(), b.readBoolean()));

        @Override public Type<SetAlone> type() { return TYPE; }
    }

    public record SetBackdrop(BlockPos pos, String backdrop, int walls) implements CustomPacketPayload {
        public static final Type<SetBackdrop> TYPE = new Type<>(TerrariumsMod.id("set_backdrop"));
        static final StreamCodec<FriendlyByteBuf, SetBackdrop> CODEC = CustomPacketPayload.codec(
                (p, b) -> b.writeBlockPos(p.pos).writeUtf(p.backdrop).writeVarInt(p.walls),
                b -> new SetBackdrop(b.readBlockPos(), b.readUtf(), b.readVarInt()));

        @Override public Type<SetBackdrop> type() { return TYPE; }
    }

    /** Server to client: open the options of the tank at pos, showing section. */
    public record OpenOptions(BlockPos pos, int care, boolean alone, boolean nano, String backdrop, int walls,
                              Section section) implements CustomPacketPayload {
        public static final Type<OpenOptions> TYPE = new Type<>(TerrariumsMod.id("open_options"));
        static final StreamCodec<FriendlyByteBuf, OpenOptions> CODEC = CustomPacketPayload.codec(
                (p, b) -> b.writeBlockPos(p.pos).writeVarInt(p.care).writeBoolean(p.alone).writeBoolean(p.nano)
                        .writeUtf(p.backdrop).writeVarInt(p.walls).writeEnum(p.section),
                b -> new OpenOptions(b.readBlockPos(), b.readVarInt(), b.readBoolean(), b.readBoolean(), b.readUtf(),
                        b.readVarInt(), b.readEnum(Section.class)));

        @Override public Type<OpenOptions> type() { return TYPE; }
    }

    public static void init() {
        PayloadTypeRegistry.playC2S().register(SetCare.TYPE, SetCare.CODEC);
        PayloadTypeRegistry.playC2S().register(SetAlone.TYPE, SetAlone.CODEC);
        PayloadTypeRegistry.playC2S().register(SetBackdrop.TYPE, SetBackdrop.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenOptions.TYPE, OpenOptions.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SetCare.TYPE,
                (p, c) -> edit(c.player(), p.pos(), tank -> tank.setCare(p.care())));
        // Nano tanks never join others, so their join setting stays as it is.
        ServerPlayNetworking.registerGlobalReceiver(SetAlone.TYPE,
                (p, c) -> edit(c.player(), p.pos(), tank -> {
                    if (!tank.isNano()) tank.setAlone(p.alone());
                }));
        ServerPlayNetworking.registerGlobalReceiver(SetBackdrop.TYPE, (p, c) -> {
            // null refuses a block that cannot be used; "" clears the backdrop and its walls.
            String id = BlockTextureSelection.normalize(p.backdrop());
            if (id != null) edit(c.player(), p.pos(), tank -> tank.setBackdrop(id, p.walls()));
        });
    }

    private static void edit(ServerPlayer player, BlockPos pos, Consumer<TankBlockEntity> change) {
        if (TerrariumsConfig.managerDisabled()) return;
        if (player.level().getBlockEntity(pos) instanceof TankBlockEntity tank) change.accept(tank);
    }

    /** A tank used with an empty hand: opens its options, the backdrop section when sneaking. */
    public static void openOptions(ServerPlayer player, BlockPos pos) {
        if (TerrariumsConfig.managerDisabled() || !(player.level().getBlockEntity(pos) instanceof TankBlockEntity tank)) return;
        ServerPlayNetworking.send(player, new OpenOptions(pos, tank.care(), tank.alone(), tank.isNano(), tank.backdrop(),
                tank.walls(), player.isShiftKeyDown() ? Section.BACKDROP : Section.SAFETY));
    }

    public static void initClient() {
        ClientPlayNetworking.registerGlobalReceiver(OpenOptions.TYPE, (p, c) -> Minecraft.getInstance().setScreen(
                new TankOptionsScreen(null, p.pos(), p.care(), p.alone(), p.nano(), p.backdrop(), p.walls(), p.section())));
    }
}
