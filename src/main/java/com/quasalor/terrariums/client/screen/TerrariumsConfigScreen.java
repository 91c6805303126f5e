/*
 * Shows settings whose widgets write into the client and common config values as they change, and
 * saves everything once on close. init lays out the rows from a scroll-shifted top: display
 * sliders and outline toggles, the built-in disable toggles, one toggle per contributed Rule, the
 * member slider, two size buttons, and Done. Scrolling and the size buttons call rebuildWidgets,
 * which reruns init so positions and labels are recomputed. contentHeight must count the same rows
 * init adds, since centring and the scroll limit come from it.
 */
package com.quasalor.terrariums.client.screen;

import com.quasalor.terrariums.TerrariumsClientConfig;
import com.quasalor.terrariums.TerrariumsConfig;
import com.quasalor.terrariums.TerrariumsMod;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Terrariums' settings in two groups. <em>Display</em> (render distances,
 * glass outlines) is always editable. <em>Rules</em> (feature disables,
 * contributed rules, member and size limits) are editable only with no world
 * open or in single-player; otherwise they are shown locked. The body scrolls
 * when the screen is too short for every row. All configs are saved on close.
 */
public class TerrariumsConfigScreen extends Screen {

    /**
     * Width of every row, including the sliders, which read it from the outer class; ROW is the
     * vertical step between rows.
     */
    private static final int W = 220;
    private static final int ROW = 22;

    private final Screen parent;
    private int top;
    /**
     * Pixel offset into the content, kept across rebuilds and clamped to [0, maxScroll] in init
     * and on each wheel step.
     */
    private int scroll;
    // True when no world is open or this client hosts the integrated server,
    // so the rules may be edited here.
    private boolean local;

    /**
     * A rule-group bridge. The screen knows nothing about the rule classes; an
     * owning mod contributes its set through these, and an absent contribution
     * is an absent set of rules.
     */
    public record Rule(String key, BooleanSupplier disabled, Consumer<Boolean> setDisabled, Runnable save) {}

    /**
     * Static, so contributions outlive any one screen; the copy-on-write list lets addRule run
     * while init or onClose iterates, each loop seeing a snapshot.
     */
    private static final List<Rule> RULES = new CopyOnWriteArrayList<>();

    /** Contributes one rule to the settings screen. */
    public static void addRule(Rule rule) {
        RULES.add(rule);
    }

    public TerrariumsConfigScreen(Screen parent) {
        // The title key switches when a mod with that id is loaded.
        super(Component.translatable(FabricLoader.getInstance().isModLoaded(TerrariumsMod.WORKSHOP)
                ? "screen.natureworkshop.config" : "screen.terrariums.config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int x = width / 2 - W / 2;
        // Clamped again because a resize or a newly added rule changes maxScroll between rebuilds.
        scroll = Mth.clamp(scroll, 0, maxScroll());
        // Centres the content when it fits and keeps a 6-pixel margin when it does not, then
        // shifts everything up by the scroll; the title and headings drawn later read the same
        // top.
        top = Math.max(6, (height - contentHeight()) / 2) - scroll;
        // Recomputed on every rebuild and read by ruleState, so it must be set before any rule
        // widget below is created.
        local = minecraft.level == null || minecraft.hasSingleplayerServer();

        int y = top + ROW;
        addRenderableWidget(new IntSlider(x, y, "screen.terrariums.config.terrain",
                TerrariumsClientConfig.MIN_INTERIOR_DISTANCE, TerrariumsClientConfig.MAX_INTERIOR_DISTANCE, false,
                TerrariumsClientConfig.terrainDistance(), TerrariumsClientConfig.TERRAIN_DISTANCE::set));
        y += ROW;
        addRenderableWidget(new IntSlider(x, y, "screen.terrariums.config.interior",
                TerrariumsClientConfig.MIN_INTERIOR_DISTANCE, TerrariumsClientConfig.MAX_INTERIOR_DISTANCE, false,
                TerrariumsClientConfig.interiorDistance(), TerrariumsClientConfig.INTERIOR_DISTANCE::set));
        y += ROW;
        Button outline = Button.builder(onOff("screen.terrariums.config.glass_outline", !TerrariumsClientConfig.hideGlassOutline()),
                b -> {
                    // Flips the stored setting rather than the button text; the label shows on
                    // while the outline is not hidden.
                    boolean hide = !TerrariumsClientConfig.hideGlassOutline();
                    TerrariumsClientConfig.HIDE_GLASS_OUTLINE.set(hide);
                    b.setMessage(onOff("screen.terrariums.config.glass_outline", !hide));
                }).bounds(x, y, W, 20).build();
        outline.setTooltip(Tooltip.create(Component.translatable("screen.terrariums.config.glass_outline_hint")));
        addRenderableWidget(outline);
        y += ROW;
        Button other = Button.builder(onOff("screen.terrariums.config.other_glass_outline", !TerrariumsClientConfig.hideOtherGlassOutline()),
                b -> {
                    boolean hide = !TerrariumsClientConfig.hideOtherGlassOutline();
                    TerrariumsClientConfig.HIDE_OTHER_GLASS_OUTLINE.set(hide);
                    b.setMessage(onOff("screen.terrariums.config.other_glass_outline", !hide));
                }).bounds(x, y, W, 20).build();
        other.setTooltip(Tooltip.create(Component.translatable("screen.terrariums.config.other_glass_outline_hint")));
        addRenderableWidget(other);
        // The extra 16 pixels leave room for the rules heading drawn at top + ROW + 4 * ROW + 4.
        y += ROW + 16;

        toggle(x, y, "screen.terrariums.config.manager", TerrariumsConfig::managerDisabled, TerrariumsConfig.DISABLE_MANAGER_SCREEN::set);
        y += ROW;
        toggle(x, y, "screen.terrariums.config.terrain_gen", TerrariumsConfig::terrainGenerationDisabled, TerrariumsConfig.DISABLE_TERRAIN_GENERATION::set);
        y += ROW;
        toggle(x, y, "screen.terrariums.config.sneak_leave", TerrariumsConfig::sneakToLeaveDisabled, TerrariumsConfig.DISABLE_SNEAK_TO_LEAVE::set);
        y += ROW;
        toggle(x, y, "screen.terrariums.config.messages", TerrariumsConfig::messagesDisabled, TerrariumsConfig.DISABLE_MESSAGES::set);
        y += ROW;

        // Rules contributed by other mods, one toggle each.
        for (Rule rule : RULES) {
            toggle(x, y, rule.key(), rule.disabled(), rule.setDisabled());
            y += ROW;
        }

        IntSlider members = new IntSlider(x, y, "screen.terrariums.config.max_members", 1, 3375, true,
                TerrariumsConfig.maxTankMembers(), TerrariumsConfig.MAX_TANK_MEMBERS::set);
        ruleState(members);
        addRenderableWidget(members);
        y += ROW;
        // The maximum size cycles with a fixed ceiling of 16, while the default size takes the
        // current maximum as its ceiling, read at each click.
        size(x, y, "screen.terrariums.config.max_size", TerrariumsConfig::maxInteriorSize, () -> 16, TerrariumsConfig.MAX_INTERIOR_SIZE::set);
        y += ROW;
        size(x, y, "screen.terrariums.config.default_size", TerrariumsConfig::defaultInteriorSize, TerrariumsConfig::maxInteriorSize, TerrariumsConfig.DEFAULT_INTERIOR_SIZE::set);
        y += ROW + 4;
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(x, y, W, 20).build());
    }

    /** Height of the title, all rows and the Done button. */
    private int contentHeight() {
        // One title row, 4 display rows and 7 built-in rule rows (four toggles, the member slider,
        // two size buttons), plus one row per contributed rule, then 40 pixels for the 16- and
        // 4-pixel gaps and Done. With no contributions that is 22 + 11 * 22 + 40 = 304.
        return ROW + (4 + 7 + RULES.size()) * ROW + 40;
    }

    private int maxScroll() {
        // The 12 pixels give a 6-pixel margin top and bottom. Content of 304 on a screen 200 high
        // allows 304 + 12 - 200 = 116 pixels of scroll; a tall enough screen gives 0.
        return Math.max(0, contentHeight() + 12 - height);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // One wheel notch moves one 22-pixel row; a positive scrollY lowers the offset toward the
        // top.
        int to = Mth.clamp(scroll - (int) Math.round(scrollY * ROW), 0, maxScroll());
        if (to != scroll) {
            scroll = to;
            // Widget positions are fixed at creation, so a scroll change rebuilds everything at
            // the new top.
            rebuildWidgets();
        }
        return true;
    }

    /** An on/off button for a disable setting. */
    private void toggle(int x, int y, String key, BooleanSupplier disabled, Consumer<Boolean> setDisabled) {
        Button button = Button.builder(onOff(key, !disabled.getAsBoolean()), b -> {
            // Flips from the stored value; the label shows on while the rule is not disabled.
            boolean nowDisabled = !disabled.getAsBoolean();
            setDisabled.accept(nowDisabled);
            b.setMessage(onOff(key, !nowDisabled));
        }).bounds(x, y, W, 20).build();
        button.setTooltip(Tooltip.create(Component.translatable(key + "_hint")));
        ruleState(button);
        addRenderableWidget(button);
    }

    /** A doubling size button: 4 -> 8 -> ... -> max -> 4. */
    private void size(int x, int y, String key, IntSupplier get, IntSupplier ceiling, Consumer<Integer> set) {
        Button button = Button.builder(Component.translatable(key, get.getAsInt()), b -> {
            int now = get.getAsInt();
            // Doubles while below the ceiling and otherwise wraps to 4; with a ceiling of 16 that
            // is 4 -> 8 -> 16 -> 4.
            int next = now < ceiling.getAsInt() ? now * 2 : 4;
            set.accept(next);
            // Rebuilding recomputes every label from stored values, which also refreshes the other
            // size button.
            rebuildWidgets();
        }).bounds(x, y, W, 20).build();
        button.setTooltip(Tooltip.create(Component.translatable(key + "_hint")));
        ruleState(button);
        addRenderableWidget(button);
    }

    /** Locks a rules control when this client cannot edit the rules. */
    private void ruleState(AbstractWidget widget) {
        // Local clients keep the control's own hint; on other clients the control is greyed and
        // its tooltip replaced by the remote notice.
        if (local) return;
        widget.active = false;
        widget.setTooltip(Tooltip.create(Component.translatable("screen.terrariums.config.rules_remote")));
    }

    private static Component onOff(String key, boolean on) {
        return Component.translatable(key, Component.translatable(on ? "options.on" : "options.off"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor raw, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(raw, mouseX, mouseY, partialTick);
        Gfx gfx = new Gfx(raw);
        int mid = width / 2;
        gfx.drawCenteredString(font, title, mid, top, 0xFFFFFF);
        gfx.drawCenteredString(font, Component.translatable("screen.terrariums.config.display"), mid, top + 11, 0xA0A0A0);
        gfx.drawCenteredString(font, Component.translatable(local
                ? "screen.terrariums.config.rules" : "screen.terrariums.config.rules_remote"), mid, top + ROW + 4 * ROW + 4, 0xA0A0A0);

        int max = maxScroll();
        if (max > 0) {
            int track = height - 12;
            // The bar length is the visible share of the track: for height 200 and max 116, 188 *
            // 200 / 316 = 118, and never under 16.
            int bar = Math.max(16, track * height / (height + max));
            // The bar moves linearly from 6 at scroll 0 to 6 + 70 = 76 at full scroll in that
            // example, so its bottom meets height - 6.
            int barY = 6 + (track - bar) * scroll / max;
            gfx.fill(width - 6, barY, width - 3, barY + bar, 0x80FFFFFF);
        }
    }

    @Override
    public void onClose() {
        // Save both configs and every contributed rule set.
        TerrariumsClientConfig.SPEC.save();
        TerrariumsConfig.SPEC.save();
        // If a saver throws, the later savers and the return to the parent are skipped.
        for (Rule rule : RULES) rule.save().run();
        minecraft.setScreen(parent);
    }

    /**
     * An integer slider over [min, max], labelling itself and drawn in
     * square-root space when {@code curved}, so the low end gets more of the
     * track.
     */
    private static final class IntSlider extends AbstractSliderButton {

        private final String key;
        private final int min;
        private final int max;
        private final boolean curved;
        private final Consumer<Integer> set;

        IntSlider(int x, int y, String key, int min, int max, boolean curved,
                  int current, Consumer<Integer> set) {
            // The stored value is mapped to a track position first; the label is filled in by the
            // explicit updateMessage call below.
            super(x, y, W, 20, Component.empty(), position(current, min, max, curved));
            this.key = key;
            this.min = min;
            this.max = max;
            this.curved = curved;
            this.set = set;
            updateMessage();
            setTooltip(Tooltip.create(Component.translatable(key + "_hint")));
        }

        private static double position(int value, int min, int max, boolean curved) {
            // Normalises into [0, 1], clamping values outside [min, max]; when curved, the square
            // root is taken. Members at 845 of 1..3375 gives 844 / 3374 ≈ 0.25 and position 0.5,
            // mid-track.
            double t = Mth.clamp((value - min) / (double) (max - min), 0.0, 1.0);
            return curved ? Math.sqrt(t) : t;
        }

        private int current() {
            double t = curved ? value * value : value;
            // Inverse of position: squaring undoes the root, so position 0.5 gives 0.25 * 3374 =
            // 843.5, which rounds to 844, plus 1 is 845.
            return min + (int) Math.round(t * (max - min));
        }

        @Override
        protected void updateMessage() {
            // Called by the super constructor before key is assigned.
            if (key != null) setMessage(Component.translatable(key, current()));
        }

        @Override
        protected void applyValue() {
            // Pushes each new value through the supplied setter as the slider moves; the screen
            // saves the specs in onClose.
            set.accept(current());
        }
    }
}
