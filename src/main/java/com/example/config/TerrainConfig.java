package com.example.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_10594;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2521;
import net.minecraft.class_2526;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/**
 * Configuration for terrain generation
 * Defines which blocks can be used and which are blacklisted
 */
public class TerrainConfig {

    // Solid blocks to blacklist (blocks that should never appear)
    private static final Set<class_2248> BLACKLISTED_BLOCKS = new HashSet<>();

    // Environment-specific blacklisted blocks
    private static final Map<class_5321<class_1937>, Set<class_2248>> ENVIRONMENT_BLACKLISTS = new HashMap<>();

    // Forced block placements at specific Y levels in specific dimensions
    private static final Map<class_5321<class_1937>, Map<Integer, class_2248>> FORCED_BLOCKS = new HashMap<>();

    // Cache for valid blocks after filtering
    private static List<class_2248> cachedValidBlocks = null;

    static {
        // Blacklist problematic blocks
        BLACKLISTED_BLOCKS.add(class_2246.field_10124);
        BLACKLISTED_BLOCKS.add(class_2246.field_10543);
        BLACKLISTED_BLOCKS.add(class_2246.field_10243);
        BLACKLISTED_BLOCKS.add(class_2246.field_10499);
        BLACKLISTED_BLOCKS.add(class_2246.field_10369);
        BLACKLISTED_BLOCKS.add(class_2246.field_10465);
        BLACKLISTED_BLOCKS.add(class_2246.field_16540);
        BLACKLISTED_BLOCKS.add(class_2246.field_10525);
        BLACKLISTED_BLOCKS.add(class_2246.field_10395);
        BLACKLISTED_BLOCKS.add(class_2246.field_10263);
        BLACKLISTED_BLOCKS.add(class_2246.field_31037);
        BLACKLISTED_BLOCKS.add(class_2246.field_55985);
        BLACKLISTED_BLOCKS.add(class_2246.field_55984);
        BLACKLISTED_BLOCKS.add(class_2246.field_9987);
        BLACKLISTED_BLOCKS.add(class_2246.field_10327);
        BLACKLISTED_BLOCKS.add(class_2246.field_38420);
        BLACKLISTED_BLOCKS.add(class_2246.field_10316);
        BLACKLISTED_BLOCKS.add(class_2246.field_10027);
        BLACKLISTED_BLOCKS.add(class_2246.field_10398);
        BLACKLISTED_BLOCKS.add(class_2246.field_10613);
        BLACKLISTED_BLOCKS.add(class_2246.field_10260);
        BLACKLISTED_BLOCKS.add(class_2246.field_47336);
        BLACKLISTED_BLOCKS.add(class_2246.field_48851);
        BLACKLISTED_BLOCKS.add(class_2246.field_10036);
        BLACKLISTED_BLOCKS.add(class_2246.field_22089);
        BLACKLISTED_BLOCKS.add(class_2246.field_10422);
        BLACKLISTED_BLOCKS.add(class_2246.field_10528);
        BLACKLISTED_BLOCKS.add(class_2246.field_10021);
        BLACKLISTED_BLOCKS.add(class_2246.field_37546);
        BLACKLISTED_BLOCKS.add(class_2246.field_9980);
        BLACKLISTED_BLOCKS.add(class_2246.field_10181);
        BLACKLISTED_BLOCKS.add(class_2246.field_16333);
        BLACKLISTED_BLOCKS.add(class_2246.field_46797);
        BLACKLISTED_BLOCKS.add(class_2246.field_16334);
        BLACKLISTED_BLOCKS.add(class_2246.field_16329);
        
        // Blacklist shulker boxes, leaves, chests, glass, powders, grates and some block types
        class_7923.field_41175.method_10220()
            .filter(block -> 
                block.method_63499().endsWith("shulker_box") ||
                block.method_63499().endsWith("leaves") ||
                block.method_63499().endsWith("chest")||
                block.method_63499().endsWith("glass")||
                block.method_63499().endsWith("powder")||
                block.method_63499().endsWith("grate")||
                block instanceof class_2521 ||
                block instanceof class_10594 ||
                block instanceof class_2362||
                block instanceof class_2526
            )
            .forEach((block) -> {
                // This runs at class load over whatever the registry holds then. Blocks registered
                // later are never matched by these name and type tests. One line per match is
                // printed to standard output.
                BLACKLISTED_BLOCKS.add(block);
                System.out.println("Blacklisting " + block);
            });
        BLACKLISTED_BLOCKS.add(class_2246.field_10102);
        BLACKLISTED_BLOCKS.add(class_2246.field_10534);
        BLACKLISTED_BLOCKS.add(class_2246.field_10255);
        BLACKLISTED_BLOCKS.add(class_2246.field_43227);
        BLACKLISTED_BLOCKS.add(class_2246.field_42728);
        BLACKLISTED_BLOCKS.add(class_2246.field_10535);
        BLACKLISTED_BLOCKS.add(class_2246.field_10105);
        BLACKLISTED_BLOCKS.add(class_2246.field_10414);
        BLACKLISTED_BLOCKS.add(class_2246.field_10081);
        BLACKLISTED_BLOCKS.add(class_2246.field_16492);

        // Static fields are initialised in textual order, so ENVIRONMENT_BLACKLISTS and the sets
        // above already exist when this runs.
        initializeEnvironmentBlacklists();
    }

    private static void initializeEnvironmentBlacklists() {
        // Nether-specific blacklist
        Set<class_2248> netherBlacklist = new HashSet<>();
        netherBlacklist.add(class_2246.field_10295);
        netherBlacklist.add(class_2246.field_10225);
        netherBlacklist.add(class_2246.field_10384);
        netherBlacklist.add(class_2246.field_10477);
        netherBlacklist.add(class_2246.field_10491);
        netherBlacklist.add(class_2246.field_27879);
        netherBlacklist.add(class_2246.field_10375);
        // Each per-dimension set is a mutable HashSet, so addToEnvironmentBlacklist and
        // removeFromEnvironmentBlacklist can edit it in place.
        ENVIRONMENT_BLACKLISTS.put(class_1937.field_25180, netherBlacklist);

        // End: Blacklist blocks that shouldn't appear in The End
        Set<class_2248> endBlacklist = new HashSet<>();
        endBlacklist.add(class_2246.field_10515);
        endBlacklist.add(class_2246.field_10382);
        endBlacklist.add(class_2246.field_22090);
        endBlacklist.add(class_2246.field_22120);
        endBlacklist.add(class_2246.field_22113);
        ENVIRONMENT_BLACKLISTS.put(class_1937.field_25181, endBlacklist);

        // Overworld-specific blacklist (mutable so it can be edited later)
        ENVIRONMENT_BLACKLISTS.put(class_1937.field_25179, new HashSet<>(Set.of(class_2246.field_10164, class_2246.field_10375)));
    }

    /**
     * Get all valid blocks (not blacklisted and solid)
     */
    public static List<class_2248> getValidBlocks() {
        // Built once, on the first call, and never rebuilt. Blocks added with addToBlacklist after
        // that do not leave this list, though isBlacklisted and getValidBlocksForEnvironment do
        // see them.
        if (cachedValidBlocks == null) {
            cachedValidBlocks = class_7923.field_41175.method_10220()
                .filter(block -> !BLACKLISTED_BLOCKS.contains(block))
                .filter(TerrainConfig::isFullSolidBlock)
                .collect(Collectors.toList());
            
            System.out.println("[OneBlockChunk] Cached " + cachedValidBlocks.size() + " valid solid blocks for chunk generation");
        }
        // The same list instance goes to every caller, so a caller that changes it changes it for
        // all later callers.
        return cachedValidBlocks;
    }

    /**
     * Check if a block is a full solid block (no collision holes/gaps)
     * Filters out slabs, stairs, and other potentially problematic blocks
     */
    private static boolean isFullSolidBlock(class_2248 block) {
        // Allow specific blocks even if they don't have full collision
        if (block == class_2246.field_10382 || block == class_2246.field_10164 || block == class_2246.field_10114) {
            return true;
        }
        
        class_2680 state = block.method_9564();
        // The shape comes from the state method_9564 returns, with a fixed view and position.
        // Shapes that vary by state or surroundings are judged on that one state only.
        class_265 shape = state.method_26220(class_2682.field_12294, class_2338.field_10980);
        
        // Check if the shape is a full cube
        return shape.equals(class_259.method_1077());
    }

    /**
     * Check if a block is blacklisted globally
     */
    public static boolean isBlacklisted(class_2248 block) {
        return BLACKLISTED_BLOCKS.contains(block);
    }

    /**
     * Add a block to the global blacklist
     */
    public static void addToBlacklist(class_2248 block) {
        // The cached list from getValidBlocks is not updated. It keeps this block if it was built
        // before this call.
        BLACKLISTED_BLOCKS.add(block);
    }
    
    /**
     * Add a block to an environment-specific blacklist
     * @param dimension The dimension key
     * @param block The block to blacklist
     */
    public static void addToEnvironmentBlacklist(class_5321<class_1937> dimension, class_2248 block) {
        // The dimension's set is created on first use, so any dimension key can get a blacklist.
        ENVIRONMENT_BLACKLISTS.computeIfAbsent(dimension, k -> new HashSet<>()).add(block);
    }
    
    /**
     * Remove a block from an environment-specific blacklist
     */
    public static void removeFromEnvironmentBlacklist(class_5321<class_1937> dimension, class_2248 block) {
        Set<class_2248> blacklist = ENVIRONMENT_BLACKLISTS.get(dimension);
        if (blacklist != null) {
            // An unknown dimension is a no-op. Removing a block here does not make it valid while
            // it is still in the global blacklist.
            blacklist.remove(block);
        }
    }
    
    /**
     * Check if a block is blacklisted for a specific environment
     */
    public static boolean isBlacklistedInEnvironment(class_5321<class_1937> dimension, class_2248 block) {
        Set<class_2248> blacklist = ENVIRONMENT_BLACKLISTS.get(dimension);
        // A dimension with no entry never blacklists anything here.
        return blacklist != null && blacklist.contains(block);
    }
    
    /**
     * Get forced block placement for a specific Y level in a specific dimension
     * Returns null if no forced block is set for this position
     */
    public static class_2248 getForcedBlock(class_5321<class_1937> dimension, int yLevel) {
        // Returns null both when the dimension has no map and when the Y level has no entry.
        Map<Integer, class_2248> dimensionForcedBlocks = FORCED_BLOCKS.get(dimension);
        if (dimensionForcedBlocks != null) {
            return dimensionForcedBlocks.get(yLevel);
        }
        return null;
    }

    /**
     * Set a forced block placement for a specific Y level in a specific dimension
     */
    public static void setForcedBlock(class_5321<class_1937> dimension, int yLevel, class_2248 block) {
        // The dimension's map is created on first use, like the environment blacklists.
        FORCED_BLOCKS.computeIfAbsent(dimension, k -> new HashMap<>()).put(yLevel, block);
    }

    /**
     * Remove a forced block placement
     */
    public static void removeForcedBlock(class_5321<class_1937> dimension, int yLevel) {
        Map<Integer, class_2248> dimensionForcedBlocks = FORCED_BLOCKS.get(dimension);
        if (dimensionForcedBlocks != null) {
            dimensionForcedBlocks.remove(Integer.valueOf(yLevel));
            // The emptied inner map is dropped so the dimension has no entry at all, matching the
            // null check in getForcedBlock.
            if (dimensionForcedBlocks.isEmpty()) {
                FORCED_BLOCKS.remove(dimension);
            }
        }
    }

    /**
     * Clear all forced blocks for a dimension
     */
    public static void clearForcedBlocksForDimension(class_5321<class_1937> dimension) {
        // A dimension with no entry is a no-op.
        FORCED_BLOCKS.remove(dimension);
    }
    /**
     * Get all valid blocks for a specific environment
     * Combines global blacklist and environment-specific blacklist
     */
    public static List<class_2248> getValidBlocksForEnvironment(class_5321<class_1937> dimension) {
        // Nothing is cached here. Each call scans the whole registry again, so it always reflects
        // current blacklist edits. A dimension with no entry gets only the global filter.
        Set<class_2248> envBlacklist = ENVIRONMENT_BLACKLISTS.get(dimension);
        
        return class_7923.field_41175.method_10220()
            .filter(block -> !BLACKLISTED_BLOCKS.contains(block))
            .filter(block -> envBlacklist == null || !envBlacklist.contains(block))
            .filter(TerrainConfig::isFullSolidBlock)
            .collect(Collectors.toList());
    }
}
