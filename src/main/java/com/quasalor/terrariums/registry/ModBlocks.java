/*
 * The mod's blocks: the tank blocks (kind read from the id: *_beam and *_cylinder are shaped, the
 * named forms are form tanks, the rest plain; aquarium ids hold water, nano_* are nano tanks) and
 * one glass panel per glass, registered through BLOCKS.
 */
package com.quasalor.terrariums.registry;

import com.quasalor.terrariums.TankShape;
import com.quasalor.terrariums.TerrariumsMod;
import com.quasalor.terrariums.block.FormTankBlock;
import com.quasalor.terrariums.block.GlassPanelBlock;
import com.quasalor.terrariums.block.ShapedTankBlock;
import com.quasalor.terrariums.block.TankForm;
import com.quasalor.terrariums.block.TerrariumBlock;
import com.quasalor.terrariums.platform.DeferredRegister;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {

    /**
     * Every block of the mod goes through this register; ModItems walks its names to make one
     * block item each, and Tunnels looks panels up here by name.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, TerrariumsMod.MODID);

    /**
     * Each id becomes a block through tank(), and ModBlockEntities gives all of them the one tank
     * block entity type, so this list drives both.
     */
    public static final List<String> TANKS = List.of("aquarium", "aquarium_beam", "aquarium_bowfront",
            "aquarium_capsule", "aquarium_cylinder", "aquarium_fish_bowl", "aquarium_shelf", "aquarium_short",
            "terrarium", "terrarium_beam", "terrarium_bowfront", "terrarium_capsule", "terrarium_cylinder",
            "terrarium_hourglass", "terrarium_hourglass_square", "terrarium_lantern", "terrarium_scales",
            "terrarium_shelf", "terrarium_short", "terrarium_snow_globe", "nano_aquarium", "nano_terrarium");
    /**
     * Filled by the static block below, in registration order; Tunnels.init makes one arch per
     * entry, so it depends on this class having loaded first.
     */
    public static final List<String> GLASS_PANELS = new ArrayList<>();

    static {
        // Each lambda captures its own id, so every supplier builds the block for that id.
        for (String id : TANKS) BLOCKS.register(id, () -> tank(id));
        // The empty prefix yields "glass_panel" and "tinted_" yields "tinted_glass_panel"; the
        // sixteen stained prefixes follow, giving 18 panels in all.
        List<String> glasses = new ArrayList<>(List.of("", "tinted_"));
        for (String color : new String[] { "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
                "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black" }) {
            glasses.add(color + "_stained_");
        }
        for (String glass : glasses) {
            String id = glass + "glass_panel";
            GLASS_PANELS.add(id);
            BLOCKS.register(id, () -> new GlassPanelBlock(glass()));
        }
    }

    private ModBlocks() {}

    /**
     * Shared base for the glass blocks: hardness 0.3, glass sounds and no occlusion, so
     * neighbouring faces still render; tanks raise the strength to 0.5 and arches use it as is.
     */
    public static BlockBehaviour.Properties glass() {
        return BlockBehaviour.Properties.of().strength(0.3f).sound(SoundType.GLASS).noOcclusion();
    }

    private static Block tank(String id) {
        boolean aquarium = id.contains("aquarium");
        BlockBehaviour.Properties props = glass().strength(0.5f);
        // rest is whatever follows the first underscore, or blank for an id with no underscore or
        // a nano_ id: "aquarium_beam" gives "beam", "terrarium_hourglass_square" gives
        // "hourglass_square", "nano_terrarium" gives "".
        String rest = id.indexOf('_') < 0 || id.startsWith("nano_") ? "" : id.substring(id.indexOf('_') + 1);
        for (TankShape shape : TankShape.values()) {
            if (shape.blockId().equals(rest)) return new ShapedTankBlock(props, aquarium, shape);
        }
        // A blank rest makes a plain tank, nano when the id starts with nano_; any other rest not
        // matched by a TankShape must name a TankForm constant in upper case, else valueOf throws
        // IllegalArgumentException.
        return rest.isEmpty() ? new TerrariumBlock(props, aquarium, id.startsWith("nano_"))
                : new FormTankBlock(props, aquarium, TankForm.valueOf(rest.toUpperCase(Locale.ROOT)));
    }
}
