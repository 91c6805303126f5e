// Stands in for the loader's mod metadata: the id read from a fabric.mod.json.
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
    String getId();
}
