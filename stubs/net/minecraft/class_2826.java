// Stand-in for the game's chunk section of 16x16x16 states, not part of the mod (see README).
package net.minecraft;

import java.util.Arrays;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];

    public class_2826() {
        Arrays.fill(states, class_2246.field_10124.method_9564());
    }

    public class_2680 method_12254(int x, int y, int z) {
        return states[(y * 16 + z) * 16 + x];
    }

    public void method_12256(int x, int y, int z, class_2680 state, boolean lock) {
        states[(y * 16 + z) * 16 + x] = state;
    }

    public boolean method_38292() {
        return Arrays.stream(states).allMatch(class_2680::method_26215);
    }
}
