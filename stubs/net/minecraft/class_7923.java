// Stand-in for the game's registries, not part of the mod (see README).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_7923 {
    public static final Registry<class_2248> field_41175 = new Registry<>();

    static {
        // Loads the blocks, which register themselves, whichever class is loaded first.
        class_2248 air = class_2246.field_10124;
    }

    public static class Registry<T> {
        private final List<T> entries = new ArrayList<>();

        void add(T entry) {
            entries.add(entry);
        }

        public Stream<T> method_10220() {
            return entries.stream();
        }
    }
}
