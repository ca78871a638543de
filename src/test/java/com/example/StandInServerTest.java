package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.worldgen.RandomBlockSelector;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.StandInServer;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_5321;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Through the stand-in host, with the mod loaded from its own resources. */
class StandInServerTest {
    private static final long SEED = 42L;
    private static final List<class_5321<class_1937>> DIMENSIONS = List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181);
    private static final Map<class_5321<class_1937>, class_2791> BEFORE = new HashMap<>();
    private static final Map<class_5321<class_1937>, class_2791> AFTER = new HashMap<>();
    /**
     * Text written to System.err while the mods load; the entrypoint's start-up message is
     * searched for here.
     */
    private static String log;

    @BeforeAll
    static void generateWithoutAndWithTheMod() throws Exception {
        for (class_5321<class_1937> dimension : DIMENSIONS) {
            BEFORE.put(dimension, StandInServer.generate(SEED, dimension, 2, -3));
        }
        // System.err is swapped for a buffer only around loadMods and is put back in finally, so a
        // load that throws still leaves the runner's error stream in place.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            StandInServer.loadMods();
        } finally {
            System.setErr(err);
        }
        log = captured.toString();
        for (class_5321<class_1937> dimension : DIMENSIONS) {
            AFTER.put(dimension, StandInServer.generate(SEED, dimension, 2, -3));
        }
    }

    private static boolean preserved(class_2248 block, class_5321<class_1937> dimension) {
        return block == class_2246.field_10034 || block == class_2246.field_10382 || (block == class_2246.field_9987 && dimension == class_1937.field_25181);
    }

    @Test
    void loadingCallsTheEntrypointAndAppliesTheMixin() {
        assertTrue(log.contains("OneBlockChunk mod initialized!"), log);
        // In the host terrain this spot is the top dirt layer of chunk (2, -3): x 40 lies in
        // 32..47, z -40 lies in -48..-33, and y 63 is above 60, so a changed state here shows the
        // handler ran.
        class_2338 surface = new class_2338(40, 63, -40);
        assertNotEquals(BEFORE.get(class_1937.field_25179).method_8320(surface), AFTER.get(class_1937.field_25179).method_8320(surface));
    }

    @Test
    void replacesEachBlockByTheRules() {
        class_2791 again = StandInServer.generate(SEED, class_1937.field_25179, 2, -3);
        for (class_5321<class_1937> dimension : DIMENSIONS) {
            class_2791 before = BEFORE.get(dimension);
            class_2791 after = AFTER.get(dimension);
            for (int x = 32; x < 48; x++) {
                for (int y = -64; y < 320; y++) {
                    for (int z = -48; z < -32; z++) {
                        class_2338 pos = new class_2338(x, y, z);
                        class_2248 was = before.method_8320(pos).method_26204();
                        // A dirt or stone position must become RandomBlockSelector's pick for its
                        // coordinates, seed and dimension, so the terrain reflects the selector's
                        // choice rather than the host's.
                        class_2248 expected = was == class_2246.field_10124 || was == class_2246.PLANT || was == class_2246.field_10479 ? class_2246.field_10124
                            : preserved(was, dimension) ? was
                            : RandomBlockSelector.selectBlockForPosition(x, y, z, SEED, dimension);
                        assertSame(expected, after.method_8320(pos).method_26204(), dimension + " " + pos);
                        if (dimension == class_1937.field_25179) {
                            // A fresh overworld chunk from the same seed must match state for
                            // state, which checks that the handler's picks are deterministic.
                            assertSame(after.method_8320(pos), again.method_8320(pos));
                        }
                    }
                }
            }
            // The host's feature step gives block entities to field_10034 at x 41, z -39 and to
            // CHEST at x 44, z -36. Only field_10034 is preserved, so kept is non-empty yet
            // smaller than the host's set, and the handler must drop the block entity of each
            // block it replaces.
            Set<class_2338> kept = new HashSet<>();
            for (class_2338 pos : before.method_12021()) {
                if (preserved(before.method_8320(pos).method_26204(), dimension)) {
                    kept.add(pos);
                }
            }
            assertFalse(kept.isEmpty());
            assertNotEquals(before.method_12021(), kept);
            assertEquals(kept, after.method_12021());
        }
    }
}
