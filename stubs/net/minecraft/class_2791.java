// Stand-in for the game's chunk, not part of the mod (see README). Positions are world positions.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2791 {
    private final class_1923 pos;
    private final int bottomY;
    private final class_2826[] sections;
    /** Positions that hold a block entity. */
    public final Set<class_2338> blockEntities = new HashSet<>();

    public class_2791(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        sections = new class_2826[height / 16];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new class_2826();
        }
    }

    public class_2826[] method_12006() {
        return sections;
    }

    public class_1923 method_12004() {
        return pos;
    }

    public Set<class_2338> method_12021() {
        return new HashSet<>(blockEntities);
    }

    public class_2680 method_8320(class_2338 pos) {
        return section(pos).method_12254(pos.x() & 15, pos.y() & 15, pos.z() & 15);
    }

    /** The host's part: places a block's default state. */
    public void setBlock(class_2338 pos, class_2248 block) {
        section(pos).method_12256(pos.x() & 15, pos.y() & 15, pos.z() & 15, block.method_9564(), false);
    }

    private class_2826 section(class_2338 pos) {
        // A y below bottomY, or at or above method_31600(), indexes outside sections and throws.
        // The game's chunks instead return a fixed empty state for heights outside the chunk.
        return sections[(pos.y() - bottomY) >> 4];
    }

    public void method_12041(class_2338 pos) {
        blockEntities.remove(pos);
    }

    public int method_31604(int index) {
        return (bottomY >> 4) + index;
    }

    public int method_31607() {
        return bottomY;
    }

    public int method_31600() {
        return bottomY + sections.length * 16;
    }
}
