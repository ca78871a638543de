/*
 * Checks TerrainConfig's valid block lists, both global and per dimension, against the rules every
 * entry must meet, and checks that blacklist edits show up in those lists. TerrainConfig's state
 * is static and shared across the JVM, so the editing test uses its own made-up dimension key, and
 * it touches the global blacklist only with a block that can never be valid.
 */
package com.example.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_10594;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2521;
import net.minecraft.class_2526;
import net.minecraft.class_259;
import net.minecraft.class_2682;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

class TerrainConfigTest {
    /**
     * No valid block may end with one of these name suffixes. The stub registers one full-cube
     * block for each suffix, named plain_ followed by the suffix, plus CHEST as plain_chest, so
     * each filter has something to reject.
     */
    private static final List<String> NAME_FILTERS = List.of("shulker_box", "leaves", "chest", "glass", "powder", "grate");

    private static void assertOnlyValid(List<class_2248> blocks, class_5321<class_1937> dimension) {
        assertFalse(blocks.isEmpty());
        assertFalse(blocks.contains(class_2246.field_10124) || blocks.contains(class_2246.field_9987));
        for (class_2248 block : blocks) {
            assertFalse(TerrainConfig.isBlacklisted(block), block.toString());
            assertFalse(TerrainConfig.isBlacklistedInEnvironment(dimension, block), block.toString());
            assertTrue(NAME_FILTERS.stream().noneMatch(block.method_63499()::endsWith), block.toString());
            assertFalse(block instanceof class_2521 || block instanceof class_10594 || block instanceof class_2362 || block instanceof class_2526);
            // A block passes when its default state's shape is the shared full-cube instance from
            // class_259.method_1077(). field_10382, field_10164 and field_10114 are the only
            // blocks allowed with a different shape.
            assertTrue(block.method_9564().method_26220(class_2682.field_12294, class_2338.field_10980).equals(class_259.method_1077())
                || block == class_2246.field_10382 || block == class_2246.field_10164 || block == class_2246.field_10114, block.toString());
        }
    }

    @Test
    void validListsHoldOnlyFullCubesOutsideTheBlacklists() {
        // Stands for a dimension that has no entry of its own.
        class_5321<class_1937> unlisted = class_5321.of("unlisted");
        assertOnlyValid(TerrainConfig.getValidBlocks(), unlisted);
        for (class_5321<class_1937> dimension : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            assertOnlyValid(TerrainConfig.getValidBlocksForEnvironment(dimension), dimension);
        }
        // A dimension with no entry gets the global filter alone.
        List<class_2248> blocks = TerrainConfig.getValidBlocksForEnvironment(unlisted);
        assertOnlyValid(blocks, unlisted);
        // All four must stay in the list of a dimension with no entry. So the global filter alone
        // does not drop field_10382, field_10164 or field_10114, even though their stub shapes are
        // not full cubes.
        assertTrue(blocks.containsAll(List.of(class_2246.field_10164, class_2246.field_10295, class_2246.field_10382, class_2246.field_10114)));
    }

    @Test
    void blacklistEditsShowInTheValidLists() {
        class_5321<class_1937> dimension = class_5321.of("edited");
        TerrainConfig.addToEnvironmentBlacklist(dimension, class_2246.STONE);
        assertTrue(TerrainConfig.isBlacklistedInEnvironment(dimension, class_2246.STONE));
        assertFalse(TerrainConfig.getValidBlocksForEnvironment(dimension).contains(class_2246.STONE));
        TerrainConfig.removeFromEnvironmentBlacklist(dimension, class_2246.STONE);
        // Removing a block from a dimension that has no list must be a quiet no-op, not an error.
        TerrainConfig.removeFromEnvironmentBlacklist(class_5321.of("unknown"), class_2246.STONE);
        assertFalse(TerrainConfig.isBlacklistedInEnvironment(dimension, class_2246.STONE));
        assertTrue(TerrainConfig.getValidBlocksForEnvironment(dimension).contains(class_2246.STONE));

        // Removed from a dimension's list, a globally blacklisted block stays out.
        TerrainConfig.addToEnvironmentBlacklist(dimension, class_2246.field_10543);
        TerrainConfig.removeFromEnvironmentBlacklist(dimension, class_2246.field_10543);
        assertFalse(TerrainConfig.getValidBlocksForEnvironment(dimension).contains(class_2246.field_10543));

        // field_10034 is never valid (not a full cube), so no valid list changes here.
        assertFalse(TerrainConfig.isBlacklisted(class_2246.field_10034));
        TerrainConfig.addToBlacklist(class_2246.field_10034);
        assertTrue(TerrainConfig.isBlacklisted(class_2246.field_10034));
    }
}
