// Stands in for the game's NBT file reader and writer: gzip; a named root compound; a list is its element id, length, payloads.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public final class NbtIo {
    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(path)))) {
            out.writeByte(10);
            out.writeUTF("");
            write(tag, out);
        }
    }

    /**
     * Ignores the accounter, so unlike the game no size limit applies.
     */
    public static CompoundTag readCompressed(Path path, NbtAccounter accounter) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(path)))) {
            byte id = in.readByte();
            in.readUTF();
            return (CompoundTag) read(id, in);
        }
    }

    private static void write(Tag tag, DataOutputStream out) throws IOException {
        if (tag instanceof CompoundTag c) {
            for (String k : c.keySet()) {
                out.writeByte(c.get(k).getId());
                out.writeUTF(k);
                write(c.get(k), out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag l) {
            out.writeByte(l.isEmpty() ? 0 : l.get(0).getId());
            out.writeInt(l.size());
            for (Tag t : l) write(t, out);
        } else if (tag instanceof StringTag t) out.writeUTF(t.value());
        else if (tag instanceof ByteTag t) out.writeByte(t.value());
        else if (tag instanceof IntTag t) out.writeInt(t.value());
    }

    /**
     * Reads only compound, list, string, byte and int; other ids throw, where the game reads every
     * NBT type.
     */
    private static Tag read(byte id, DataInputStream in) throws IOException {
        switch (id) {
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String k = in.readUTF();
                    c.put(k, read(t, in));
                }
                return c;
            }
            case 9 -> {
                ListTag l = new ListTag();
                byte type = in.readByte();
                for (int n = in.readInt(); n > 0; n--) l.add(read(type, in));
                return l;
            }
            case 8 -> { return StringTag.valueOf(in.readUTF()); }
            case 1 -> { return ByteTag.valueOf(in.readByte()); }
            case 3 -> { return IntTag.valueOf(in.readInt()); }
            default -> throw new IOException("Unknown tag id " + id);
        }
    }
}
