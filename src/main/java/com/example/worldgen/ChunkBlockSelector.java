/*
 * Picks one entry per chunk from the configured valid list by hashing the chunk coordinates into a
 * seed for a fresh Random, whose nextInt chooses the index, so a chunk gets the same entry while
 * the list is unchanged.
 */
package com.example.worldgen;

import com.example.config.TerrainConfig;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2248;

/**
 * Utility per generare blocchi in modo pseudo-randomico per ogni chunk.
 */
public class ChunkBlockSelector {
    
    /**
     * Filled on the first call and never refreshed afterwards.
     */
    private static List<class_2248> validBlocks;
    
    private static List<class_2248> getValidBlocks() {
        if (validBlocks == null) {
            validBlocks = TerrainConfig.getValidBlocks();
        }
        return validBlocks;
    }
    
    public static class_2248 selectBlockForChunk(int chunkX, int chunkZ) {
        List<class_2248> blocks = getValidBlocks();
        if (blocks.isEmpty()) {
            // Thrown here because nextInt would reject a bound of zero.
            throw new IllegalStateException("No valid blocks available for chunk generation!");
        }
        
        long seed = getSeedFromChunkCoords(chunkX, chunkZ);
        Random random = new Random(seed);
        int index = random.nextInt(blocks.size());
        return blocks.get(index);
    }
    
    public static long getSeedFromChunkCoords(int chunkX, int chunkZ) {
        // The long literals widen both coordinates, so overflow wraps in 64 bits; chunk (0,0)
        // gives seed 0.
        long hash = chunkX * 341873128712L + chunkZ * 132897987541L;
        hash = hash ^ (hash >> 16);
        return hash;
    }
}
