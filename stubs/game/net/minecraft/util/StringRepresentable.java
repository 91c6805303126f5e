// Stands in for the game's interface of values with a serialized name (used by enum block properties).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
