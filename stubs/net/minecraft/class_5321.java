// Stand-in for the game's registry key, not part of the mod (see README).
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5321<T> {
    private static final Map<String, class_5321<?>> KEYS = new ConcurrentHashMap<>();
    private final String id;

    private class_5321(String id) {
        this.id = id;
    }

    /** One key per id, so keys compare with ==. */
    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> of(String id) {
        return (class_5321<T>) KEYS.computeIfAbsent(id, class_5321::new);
    }

    @Override
    public String toString() {
        return id;
    }
}
