// Stands in for the game's player: name, inventory, and the chat/action-bar messages it was sent (kept for tests).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    public final List<Component> systemMessages = new ArrayList<>();
    public final List<Component> overlayMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    /**
     * These only append to the lists kept for tests; the game's server player sends each message
     * to the client.
     */
    public void sendSystemMessage(Component message) { systemMessages.add(message); }

    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }

    @Override public Component getName() { return Component.literal(name); }

    @Override public String getScoreboardName() { return name; }

    public Inventory getInventory() { return inventory; }

    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
}
