/*
 * Stands in for the loader API's payload type registry: one per direction, mapping payload ids to
 * codecs. The stand-in's connection sends every payload through transfer, which writes it to a
 * fresh buffer and reads it back, so a payload arrives as its codec makes it.
 */
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
    private static final List<String> REGISTERED = new ArrayList<>();
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> C2S = new PayloadTypeRegistry<>("c2s");
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> S2C = new PayloadTypeRegistry<>("s2c");

    private final String side;
    private final Map<Identifier, StreamCodec<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String side) { this.side = side; }

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> playC2S() { return C2S; }

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> playS2C() { return S2C; }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null)
            throw new IllegalArgumentException("Packet type " + type.id() + " is already registered");
        REGISTERED.add(side + " " + type.id());
    }

    /** Every registered payload as "c2s id" or "s2c id", in registration order. */
    public static List<String> registered() { return List.copyOf(REGISTERED); }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> T transfer(T payload, B buf) {
        StreamCodec<B, T> codec = (StreamCodec<B, T>) codecs.get(payload.type().id());
        if (codec == null) throw new IllegalArgumentException("Unregistered " + side + " payload " + payload.type().id());
        codec.encode(buf, payload);
        T read = codec.decode(buf);
        if (buf.readableBytes() != 0)
            throw new IllegalStateException(buf.readableBytes() + " bytes left after reading " + payload.type().id());
        return read;
    }
}
