/* Stands in for the game's packet buffer: a growing byte array written at the end and read from the front (no netty). */
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int written, read;

    public FriendlyByteBuf writeByte(int b) {
        if (written == data.length) data = Arrays.copyOf(data, written * 2);
        data[written++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (read >= written) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[read++];
    }

    public int readableBytes() { return written - read; }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    public int readVarInt() {
        int v = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }

    /**
     * No maximum string length is checked, unlike the game's 32767 limit.
     */
    public String readUtf() {
        int n = readVarInt();
        if (n < 0 || n > readableBytes()) throw new IndexOutOfBoundsException("string longer than the buffer");
        String s = new String(data, read, n, StandardCharsets.UTF_8);
        read += n;
        return s;
    }

    /**
     * Writes three VarInts, while the game packs the position into one long, so the bytes differ
     * from the game's.
     */
    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        return writeVarInt(pos.getX()).writeVarInt(pos.getY()).writeVarInt(pos.getZ());
    }

    public BlockPos readBlockPos() { return new BlockPos(readVarInt(), readVarInt(), readVarInt()); }

    public FriendlyByteBuf writeEnum(Enum<?> e) { return writeVarInt(e.ordinal()); }

    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }
}
