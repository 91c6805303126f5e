// Stands in for the loader API's event factory: events whose invoker loops over an array of listeners.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
