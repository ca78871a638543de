package com.example.worldgen;

import com.example.config.TerrainConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_5321;

/**
 * Sistema di generazione blocchi pseudo-casuali stabili e deterministici.
 * I blocchi vengono scelti in base alle coordinate e al seed.
 */
public class RandomBlockSelector {
    
    // Cache locale per performance
    private static final Map<class_5321<class_1937>, class_2248[]> DIMENSION_BLOCKS_CACHE = new ConcurrentHashMap<>();
    
    // Costanti per hash deterministico
    private static final long PRIME_X = 73856093L;
    private static final long PRIME_Y = 19349663L;  
    private static final long PRIME_Z = 83492791L;
    /**
     * Changing any of these constants changes the block chosen at every position of existing
     * worlds.
     */
    private static final long MIX_CONST = 0xFF51AFD7ED558CCDL;
    
    /**
     * Ottiene i blocchi validi per la dimensione
     */
    private static class_2248[] getBlocksForDimension(class_5321<class_1937> dimension) {
        // Each dimension's list is read once, so config changes take effect only after
        // clearCache().
        return DIMENSION_BLOCKS_CACHE.computeIfAbsent(dimension, d -> TerrainConfig.getValidBlocksForEnvironment(d).toArray(new class_2248[0]));
    }
    
    /**
     * Seleziona un blocco stabile per le coordinate date, usando i blocchi della dimensione specificata
     */
    public static class_2248 selectBlockForPosition(int x, int y, int z, long worldSeed, class_5321<class_1937> dimension) {
        class_2248[] blocks = getBlocksForDimension(dimension);
        // An empty list gives len 0, and the modulo then throws ArithmeticException.
        int len = blocks.length;
        
        // Hash deterministico che produce SEMPRE lo stesso risultato
        long hash = worldSeed ^ (x * PRIME_X) ^ (y * PRIME_Y) ^ (z * PRIME_Z);
        hash ^= hash >>> 33;
        hash *= MIX_CONST;
        
        // Esclude il bit di segno per ottenere un indice non negativo
        return blocks[(int)((hash & Integer.MAX_VALUE) % len)];
    }
    
    /**
     * Genera blocchi per un intero slice orizzontale
     */
    public static void selectBlocksForSlice(class_2248[] output, int baseX, int y, int baseZ, 
                                          long worldSeed, class_5321<class_1937> dimension) {
        class_2248[] blocks = getBlocksForDimension(dimension);
        int len = blocks.length;
        
        // XOR is associative, so precomputing the y and z terms gives exactly the hash
        // selectBlockForPosition computes for each cell.
        long yHash = y * PRIME_Y;
        long baseSeed = worldSeed ^ yHash;
        
        // output needs at least 256 slots, filled z-major: index = z * 16 + x, so x=3, z=2 lands
        // at 35.
        int idx = 0;
        for (int z = 0; z < 16; z++) {
            long zHash = (baseZ + z) * PRIME_Z;
            long seedXZ = baseSeed ^ zHash;
            
            for (int x = 0; x < 16; x++) {
                long hash = seedXZ ^ ((baseX + x) * PRIME_X);
                hash ^= hash >>> 33;
                hash *= MIX_CONST;
                
                output[idx++] = blocks[(int)((hash & Integer.MAX_VALUE) % len)];
            }
        }
    }
    
    /**
     * Pulisce la cache
     */
    public static void clearCache() {
        DIMENSION_BLOCKS_CACHE.clear();
    }
}
