/*
 * Maps each Y level to one entry that is the same for every X and Z. With a dimension, a forced
 * entry from TerrainConfig wins first, then a per-dimension cache, and otherwise an entry is drawn
 * from that dimension's list with a Random seeded by a hash of world seed, Y and dimension, then
 * cached. A change of world seed clears all cached picks. Without a dimension, the lazily loaded
 * global list is used and nothing is cached.
 */
package com.example.worldgen;

import com.example.config.TerrainConfig;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_5321;

/**
 * Utility per generare blocchi in modo pseudo-randomico basato sul valore Y del livello del terreno da -64 a 320.
 * Garantisce lo stesso blocco per la stessa altezza Y indipendentemente dalla posizione X,Z.
 * Include caching prestazionale e supporto multi-dimensionale.
 */
public class YLevelBlockSelector {
    
    public static final int MIN_Y_LEVEL = -64;
    public static final int MAX_Y_LEVEL = 320;
    
    /**
     * Dimension to (Y level to picked entry); filled only for non-null dimensions.
     */
    private static final Map<class_5321<class_1937>, Map<Integer, class_2248>> yLevelBlockCache = new ConcurrentHashMap<>();
    
    /**
     * World seed the cache belongs to; null until the first uncached lookup.
     */
    private static volatile Long cachedWorldSeed = null;
    
    private static List<class_2248> validBlocks;
    
    private static List<class_2248> getValidBlocks() {
        if (validBlocks == null) {
            validBlocks = TerrainConfig.getValidBlocks();
        }
        return validBlocks;
    }
    
    /**
     * Null dimension means no forced entry, no caching and a zero salt.
     */
    public static class_2248 selectBlockForYLevel(int yLevel, long worldSeed) {
        return selectBlockForYLevel(yLevel, worldSeed, null);
    }
    
    public static class_2248 selectBlockForYLevel(int yLevel, long worldSeed, class_5321<class_1937> dimension) {
        // Bounds are inclusive: -64 and 320 pass, 321 throws.
        if (yLevel < MIN_Y_LEVEL || yLevel > MAX_Y_LEVEL) {
            throw new IllegalArgumentException("Y-level " + yLevel + " out of range [" + MIN_Y_LEVEL + ", " + MAX_Y_LEVEL + "]");
        }
        
        if (dimension != null) {
            class_2248 forcedBlock = TerrainConfig.getForcedBlock(dimension, yLevel);
            // Forced entries return before the seed check, so they are never cached.
            if (forcedBlock != null) {
                return forcedBlock;
            }
        }
        
        // The boxed seed is compared with equals; a new seed wipes all dimensions before it is
        // recorded.
        if (cachedWorldSeed == null || !cachedWorldSeed.equals(worldSeed)) {
            clearCache();
            cachedWorldSeed = worldSeed;
        }
        
        if (dimension != null) {
            Map<Integer, class_2248> dimensionCache = yLevelBlockCache.get(dimension);
            if (dimensionCache != null) {
                class_2248 cachedBlock = dimensionCache.get(yLevel);
                if (cachedBlock != null) {
                    return cachedBlock;
                }
            }
        }
        
        List<class_2248> blocks;
        if (dimension != null) {
            // Read from TerrainConfig on each cache miss rather than stored.
            blocks = TerrainConfig.getValidBlocksForEnvironment(dimension);
        } else {
            blocks = getValidBlocks();
        }
        
        if (blocks.isEmpty()) {
            throw new IllegalStateException("No valid blocks available for Y-level generation!");
        }
        
        long seed = generateSeedFromYLevel(yLevel, worldSeed, dimension);
        // Picks are deterministic for the same seed, Y, dimension and list size.
        Random random = new Random(seed);
        int index = random.nextInt(blocks.size());
        class_2248 selectedBlock = blocks.get(index);
        
        if (dimension != null) {
            // The inner map is created on the first store for that dimension.
            yLevelBlockCache.computeIfAbsent(dimension, k -> new ConcurrentHashMap<>()).put(yLevel, selectedBlock);
        }
        
        return selectedBlock;
    }
    
    private static long generateSeedFromYLevel(int yLevel, long worldSeed, class_5321<class_1937> dimension) {
        // With no dimension the salt term drops out of the hash.
        long dimensionSalt = 0;
        if (dimension != null) {
            dimensionSalt = dimension.toString().hashCode();
        }
        
        // World seed 0, Y 0 and no dimension give 0, and the mixing below keeps it 0.
        long hash = worldSeed ^ (yLevel * 486187739L) ^ (dimensionSalt * 982451653L);
        // These shift and multiply steps follow the 64-bit finalizer of MurmurHash3.
        hash = hash ^ (hash >>> 33);
        hash *= 0xff51afd7ed558ccdL;
        hash = hash ^ (hash >>> 33);
        hash *= 0xc4ceb9fe1a85ec53L;
        hash = hash ^ (hash >>> 33);
        
        return hash;
    }
    
    public static void clearCache() {
        yLevelBlockCache.clear();
        // Resetting the seed makes the next lookup record the seed afresh.
        cachedWorldSeed = null;
    }
    
    public static int getCacheSize() {
        // Counts cached Y entries summed over all dimensions.
        return yLevelBlockCache.values().stream().mapToInt(Map::size).sum();
    }
}
