/*
 * Exercises three block pickers: RandomBlockSelector by position, YLevelBlockSelector by height,
 * and ChunkBlockSelector by chunk. Each is checked to give the same block for the same inputs and
 * a block from TerrainConfig's valid lists. The position and height pickers cache their results,
 * so the tests also check when a TerrainConfig edit shows up and when a cache is dropped.
 */
package com.example.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.config.TerrainConfig;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

class BlockSelectorTest {
    private static final long SEED = 12345L;
    private static final class_5321<class_1937> OVERWORLD = class_1937.field_25179;
    private static final class_5321<class_1937> NETHER = class_1937.field_25180;

    @Test
    void positionPickIsStableAndSlicesMatchIt() {
        class_2248 block = RandomBlockSelector.selectBlockForPosition(5, 70, -9, SEED, NETHER);
        assertSame(block, RandomBlockSelector.selectBlockForPosition(5, 70, -9, SEED, NETHER));
        assertTrue(TerrainConfig.getValidBlocksForEnvironment(NETHER).contains(block));
        // The slice holds the 16 by 16 positions at y 70 starting at (-32, 48), indexed z * 16 +
        // x; for example, slice[17] is the block at x -31, z 49.
        class_2248[] slice = new class_2248[256];
        RandomBlockSelector.selectBlocksForSlice(slice, -32, 70, 48, SEED, NETHER);
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                assertSame(RandomBlockSelector.selectBlockForPosition(-32 + x, 70, 48 + z, SEED, NETHER), slice[z * 16 + x]);
            }
        }
    }

    @Test
    void clearCacheLetsABlacklistEditTakeEffect() {
        class_5321<class_1937> dimension = class_5321.of("cleared");
        class_2248 block = RandomBlockSelector.selectBlockForPosition(1, 2, 3, SEED, dimension);
        TerrainConfig.addToEnvironmentBlacklist(dimension, block);
        // The same block still comes back after being blacklisted, because the valid list is
        // cached and the edit alone does not reach it.
        assertSame(block, RandomBlockSelector.selectBlockForPosition(1, 2, 3, SEED, dimension));
        RandomBlockSelector.clearCache();
        // Once clearCache has run, the list is rebuilt without that block, so the same position
        // gets a different block.
        assertNotSame(block, RandomBlockSelector.selectBlockForPosition(1, 2, 3, SEED, dimension));
    }

    @Test
    void yLevelPickIsStableBoundedAndCachedPerSeed() {
        YLevelBlockSelector.clearCache();
        class_2248 block = YLevelBlockSelector.selectBlockForYLevel(-64, SEED, OVERWORLD);
        assertTrue(TerrainConfig.getValidBlocksForEnvironment(OVERWORLD).contains(block));
        // The overload without a dimension works as well. Heights -64 and 320 both lie inside the
        // accepted range, and one step past either end throws IllegalArgumentException.
        assertSame(YLevelBlockSelector.selectBlockForYLevel(320, SEED), YLevelBlockSelector.selectBlockForYLevel(320, SEED));
        assertThrows(IllegalArgumentException.class, () -> YLevelBlockSelector.selectBlockForYLevel(-65, SEED));
        assertThrows(IllegalArgumentException.class, () -> YLevelBlockSelector.selectBlockForYLevel(321, SEED, OVERWORLD));
        YLevelBlockSelector.selectBlockForYLevel(0, SEED, NETHER);
        // Overworld and nether calls at one seed leave two cache entries. A call with another seed
        // brings the count back to one, so the cache only holds picks for one seed at a time.
        assertEquals(2, YLevelBlockSelector.getCacheSize());
        YLevelBlockSelector.selectBlockForYLevel(0, SEED + 1, NETHER);
        assertEquals(1, YLevelBlockSelector.getCacheSize());
        YLevelBlockSelector.clearCache();
        assertEquals(0, YLevelBlockSelector.getCacheSize());
        assertSame(block, YLevelBlockSelector.selectBlockForYLevel(-64, SEED, OVERWORLD));
    }

    @Test
    void forcedBlockWinsOnlyAtItsYLevelAndDimension() {
        class_5321<class_1937> dimension = class_5321.of("forced");
        // field_10034 is never in a valid list, yet a forced block comes back as is, so forcing
        // bypasses the valid lists.
        class_2248 forced = class_2246.field_10034;
        TerrainConfig.setForcedBlock(dimension, 10, forced);
        assertSame(forced, YLevelBlockSelector.selectBlockForYLevel(10, SEED, dimension));
        assertNotSame(forced, YLevelBlockSelector.selectBlockForYLevel(11, SEED, dimension));
        assertNotSame(forced, YLevelBlockSelector.selectBlockForYLevel(10, SEED, OVERWORLD));
        assertNotSame(forced, YLevelBlockSelector.selectBlockForYLevel(10, SEED));
        TerrainConfig.removeForcedBlock(dimension, 10);
        // No clearCache is called here, so forced blocks must be looked up on each call rather
        // than held in the height cache.
        assertNotSame(forced, YLevelBlockSelector.selectBlockForYLevel(10, SEED, dimension));
        TerrainConfig.setForcedBlock(dimension, 10, forced);
        TerrainConfig.clearForcedBlocksForDimension(dimension);
        assertNotSame(forced, YLevelBlockSelector.selectBlockForYLevel(10, SEED, dimension));
    }

    @Test
    void chunkPickIsStableAndValid() {
        class_2248 block = ChunkBlockSelector.selectBlockForChunk(3, -7);
        assertSame(block, ChunkBlockSelector.selectBlockForChunk(3, -7));
        assertTrue(TerrainConfig.getValidBlocks().contains(block));
    }
}
