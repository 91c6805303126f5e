// Stands in for the game's state definition: every combination of a block's property values, one state each.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final List<S> states = new ArrayList<>();
    final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    @SuppressWarnings("unchecked")
    private StateDefinition(O owner, Map<String, Property<?>> properties) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        // Properties combine in the order they were added, while the game sorts them by name, so
        // state order and state ids can differ.
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S state = (S) new BlockState((Block) owner, Collections.unmodifiableMap(c), (StateDefinition<Block, BlockState>) this);
            states.add(state);
            byValues.put(c, state);
        }
    }

    public List<S> getPossibleStates() { return Collections.unmodifiableList(states); }

    public S any() { return states.get(0); }

    public static final class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names are checked here; the game also rejects bad names and
                // properties with a single value.
                if (properties.containsKey(p.getName())) throw new IllegalArgumentException(owner + " has duplicate property " + p.getName());
                properties.put(p.getName(), p);
            }
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
