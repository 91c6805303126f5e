/*
 * Edits one tank's options on the client and reports them to the server for the block position it
 * was opened with. The constructor copies the incoming values into editable fields and keeps the
 * starting join, backdrop and walls values. init builds only the chosen section's buttons, whose
 * handlers change those fields and relabel themselves. Done compares the fields with the kept
 * values to decide which packets to send. Every close goes through onClose, which returns to the
 * parent, so nothing is sent unless Done is pressed.
 */
package com.quasalor.terrariums.client.screen;

import com.quasalor.terrariums.client.render.BackdropRenderer;
import com.quasalor.terrariums.client.render.BlockTextureResolver;
import com.quasalor.terrariums.net.TerrariumsNetwork;
import com.quasalor.terrariums.platform.ClientPacketDistributor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Two panels behind one screen: {@link Section#SAFETY} (the care toggles and
 * whether others may join) and {@link Section#BACKDROP} (one block shown on
 * the chosen walls). Changes are sent to the server only when Done is pressed.
 */
public class TankOptionsScreen extends FixedScaleScreen {

    /**
     * Fixed at construction; it picks the title, the panel height, the widgets built in init, the
     * headings drawn and which packets Done sends.
     */
    public enum Section { SAFETY, BACKDROP }

    // Care bits and their button labels.
    private static final int[] BITS = {1, 2, 4};
    /**
     * Parallel to BITS by index: KEYS[i] names the label, and with a _tip suffix the tooltip, of
     * the button that flips BITS[i] in care.
     */
    private static final String[] KEYS = {"care_air", "care_harm", "care_visitors"};

    private static final int PANEL_W = 280;

    private final Screen parent;
    private final BlockPos pos;
    private final Section section;

    private int care;
    private boolean alone;
    /**
     * Starting values are kept so that Done sends a join packet, or a backdrop packet, only when
     * the edit differs from them.
     */
    private final boolean wasAlone;
    private final boolean nano;

    private String backdrop;
    /**
     * Bitmask of the walls the backdrop shows on; the side bits come from BackdropRenderer.bit for
     * a direction, and the top is 16.
     */
    private int walls;
    private final String wasBackdrop;
    private final int wasWalls;
    // The player's own horizontal facings, for labelling the wall buttons
    // relative to them: ahead, left, right and behind.
    private final Direction[] sides;

    public TankOptionsScreen(Screen parent, BlockPos pos, int care, boolean alone, boolean nano, String backdrop,
                             int walls, Section section) {
        super(Component.translatable(section == Section.SAFETY ? "screen.terrariums.options"
                : "screen.terrariums.backdrop_title"));
        this.parent = parent;
        this.pos = pos;
        this.section = section;
        this.care = care;
        this.alone = alone;
        this.wasAlone = alone;
        this.nano = nano;
        // A null backdrop becomes the empty string, which the rest of the screen reads as no
        // backdrop: Clear and the wall buttons are inactive, and Done can call equals without a
        // null check.
        this.backdrop = backdrop == null ? "" : backdrop;
        this.walls = walls;
        this.wasBackdrop = this.backdrop;
        this.wasWalls = walls;
        // Without a player, the sides are taken relative to north.
        Direction look = Minecraft.getInstance().player == null ? Direction.NORTH
                : Minecraft.getInstance().player.getDirection();
        // The order matters: index 0 feeds the back-wall button and the auto-set wall, 1 and 2
        // feed left and right, and 3 feeds front, matching the names array in init. Facing north
        // gives north, west, east, south.
        this.sides = new Direction[] { look, look.getCounterClockWise(), look.getClockWise(), look.getOpposite() };
    }

    private int panelH() {
        // Sized to each section's last row: the join button sits at 140 and Done at 214 - 30 =
        // 184, while the wall row sits at 62 and Done at 124 - 30 = 94.
        return section == Section.SAFETY ? 214 : 124;
    }

    private int left() {
        return (vw() - PANEL_W) / 2;
    }

    private int top() {
        return (vh() - panelH()) / 2;
    }

    @Override
    protected void init() {
        int x = left();
        int y = top();
        if (section == Section.SAFETY) {
            for (int i = 0; i < BITS.length; i++) {
                int bit = BITS[i];
                String key = KEYS[i];
                addRenderableWidget(Button.builder(label(key, bit),
                                b -> {
                                    // XOR flips only this button's bit and leaves the other care
                                    // bits alone; the label is rebuilt because it was computed
                                    // once at creation.
                                    care ^= bit;
                                    b.setMessage(label(key, bit));
                                })
                        .tooltip(Tooltip.create(Component.translatable("screen.terrariums." + key + "_tip")))
                        .bounds(x + 10, y + 40 + i * 24, PANEL_W - 20, 20).build());
            }
            // Nano tanks cannot change the join setting.
            Button join = addRenderableWidget(Button.builder(joinLabel(),
                            b -> {
                                alone = !alone;
                                b.setMessage(joinLabel());
                            })
                    .tooltip(Tooltip.create(Component.translatable(nano
                            ? "screen.terrariums.joins_nano" : "screen.terrariums.joins_tip")))
                    .bounds(x + 10, y + 140, PANEL_W - 20, 20).build());
            // Greyed out rather than left out, so a nano tank still shows its join state and the
            // nano tooltip chosen above.
            join.active = !nano;
        } else {
            addRenderableWidget(Button.builder(backdropLabel(),
                            b -> BlockTexturePickerScreen.open(this, backdrop, id -> {
                                // A null id from the picker empties the backdrop as Clear does,
                                // but leaves walls as they were.
                                backdrop = id == null ? "" : id;
                                // Picking a backdrop with no walls chosen sets
                                // the back wall.
                                if (!backdrop.isEmpty() && walls == 0) walls = BackdropRenderer.bit(sides[0]);
                            }))
                    .tooltip(Tooltip.create(Component.translatable("screen.terrariums.backdrop_tip")))
                    .bounds(x + 10, y + 30, PANEL_W - 96, 20).build());
            Button clear = addRenderableWidget(Button.builder(
                            Component.translatable("screen.terrariums.backdrop_clear"),
                            b -> {
                                backdrop = "";
                                walls = 0;
                                // Rebuilding reruns init, so the backdrop label is recomputed and
                                // Clear and the wall buttons come back inactive.
                                rebuildWidgets();
                            })
                    .bounds(x + PANEL_W - 82, y + 30, 72, 20).build());
            clear.active = !backdrop.isEmpty();
            // Five equal buttons with four 3-pixel gaps across the inner width: (280 - 20 - 12) /
            // 5 = 49, so the last ends at 10 + 4 * 52 + 49 = 267, inside the 270 inner edge.
            int ww = (PANEL_W - 20 - 12) / 5;
            String[] names = { "back", "left", "right", "front", "top" };
            for (int i = 0; i < names.length; i++) {
                // Top is a fixed bit. The four sides map the player-relative index to that
                // direction's bit, so the bit the back button flips depends on where the player
                // faced when the screen opened.
                int bit = i == 4 ? 16 : BackdropRenderer.bit(sides[i]);
                String name = names[i];
                Button wall = addRenderableWidget(Button.builder(wallLabel(name, bit),
                                b -> {
                                    walls ^= bit;
                                    b.setMessage(wallLabel(name, bit));
                                })
                        .bounds(x + 10 + i * (ww + 3), y + 62, ww, 20).build());
                // Wall state is fixed at init, which is why Clear rebuilds instead of only
                // clearing fields.
                wall.active = !backdrop.isEmpty();
            }
        }

        addRenderableWidget(Button.builder(Component.translatable("gui.done"),
                        b -> {
                            if (section == Section.SAFETY) {
                                ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetCare(pos, care));
                                if (alone != wasAlone) {
                                    ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetAlone(pos, alone));
                                }
                            } else if (!backdrop.equals(wasBackdrop) || walls != wasWalls) {
                                // Backdrop and walls go out together when either differs from the
                                // start; an untouched backdrop section closes without sending
                                // anything, while care is always sent from the safety section.
                                ClientPacketDistributor.sendToServer(new TerrariumsNetwork.SetBackdrop(pos, backdrop, walls));
                            }
                            onClose();
                        })
                .bounds(x + 10, y + panelH() - 30, 84, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), b -> onClose())
                .bounds(x + PANEL_W - 94, y + panelH() - 30, 84, 20).build());
    }

    private Component backdropLabel() {
        BlockState state = BlockTextureResolver.state(backdrop);
        Component name = state == null ? Component.translatable("screen.terrariums.backdrop_none")
                : state.getBlock().getName();
        return Component.translatable("screen.terrariums.backdrop", name);
    }

    private Component wallLabel(String name, int bit) {
        String lit = (walls & bit) != 0 ? "\u2714 " : "\u2718 ";
        return Component.literal(lit).append(Component.translatable("screen.terrariums.wall_" + name));
    }

    private Component joinLabel() {
        return Component.translatable("screen.terrariums.joins",
                Component.translatable(alone ? "screen.terrariums.weather_off" : "screen.terrariums.weather_on"));
    }

    private Component label(String key, int bit) {
        return Component.translatable("screen.terrariums." + key,
                Component.translatable((care & bit) != 0 ? "screen.terrariums.weather_on" : "screen.terrariums.weather_off"));
    }

    @Override
    protected void drawContent(Gfx gfx, int mouseX, int mouseY, float partialTick) {
        int x = left();
        int y = top();
        int h = panelH();
        panel(gfx, x, y, PANEL_W, h);
        // The two grey headings sit 14 pixels above the first care button and above the join
        // button.
        write(gfx, font, title, x + 10, y + 10, ink(0xFFFFFF));
        if (section == Section.SAFETY) {
            write(gfx, font, Component.translatable("screen.terrariums.options_safety"), x + 10, y + 26, ink(0x7F919E));
            write(gfx, font, Component.translatable("screen.terrariums.options_joining"), x + 10, y + 126, ink(0x7F919E));
        }
    }

    @Override
    public void onClose() {
        // Cancel and Done both end here; only Done sends packets first.
        Minecraft.getInstance().setScreen(parent);
    }
}
