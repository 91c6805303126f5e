/*
 * Logs exceptions that callers recovered from, at debug level, once per call site. debugOnce
 * builds a key from its caller's class, method and line. It logs only when that key is new to a
 * concurrent set, and it stops adding keys once the set reaches 500.
 */
package com.quasalor.terrariums;

import com.mojang.logging.LogUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;

/**
 * Debug logging for problems that were worked around rather than thrown.
 */
public final class TerrariumsLog {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Places already reported, capped so the set cannot grow without bound. */
    private static final Set<String> SEEN = ConcurrentHashMap.newKeySet();

    private TerrariumsLog() {}

    /**
     * Report a problem that was worked around, once for each calling place (class, method and line).
     */
    public static void debugOnce(Throwable problem) {
        // skip(1) drops debugOnce's own frame so the key names the caller; the key is "?" when no
        // such frame exists.
        String where = StackWalker.getInstance().walk(frames -> frames.skip(1).findFirst()
                .map(f -> f.getClassName() + "." + f.getMethodName() + ":" + f.getLineNumber()).orElse("?"));
        if (SEEN.size() < 500 && SEEN.add(where)) {
            LOGGER.debug("Terrariums worked around a problem at {}", where, problem);
        }
    }
}
