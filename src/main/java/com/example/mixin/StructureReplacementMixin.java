/*
 * Runs at the end of the injected class_2794 method for each chunk and rewrites that chunk's
 * blocks layer by layer. The hook reads the world seed and dimension key from the level and passes
 * them, with the chunk, to replaceBlocks. replaceBlocks first drops block entities at positions
 * not marked for keeping, then walks each 16 by 16 horizontal layer. For every layer,
 * RandomBlockSelector fills a per-thread 256-entry buffer. Each non-air cell is then either kept,
 * cleared to air, or set to the buffered block for its column.
 */
package com.example.mixin;

import com.example.worldgen.RandomBlockSelector;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2521;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2826;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces generated non-air blocks with slice-patterned terrain.
 * Air is kept as it is; all other replaced blocks come from planar slices.
 */
@Mixin(class_2794.class)
public class StructureReplacementMixin {
    
    /**
     * ThreadLocal gives each generating thread its own 16x16 array, so chunks built in parallel do
     * not overwrite each other's layer. The array is reused and refilled for every layer.
     */
    private static final ThreadLocal<class_2248[]> SLICE_BUFFER = ThreadLocal.withInitial(() -> new class_2248[256]);
    private static final class_2680 AIR_STATE = class_2246.field_10124.method_9564();
    
    @Inject(method = "method_12102(Lnet/minecraft/class_5281;Lnet/minecraft/class_2791;Lnet/minecraft/class_5138;)V", at = @At("TAIL"))
    private void oneblockchunk$replaceStructures(class_5281 level, class_2791 chunk, class_5138 structureManager, CallbackInfo ci) {
        // The seed is passed to the selector, so the pattern is tied to the world as well as to
        // the coordinates.
        long worldSeed = level.method_8410().method_8412();
        
        class_5321<class_1937> dimension = level.method_8410().method_27983();
        replaceBlocks(chunk, worldSeed, dimension);
    }
    
    /**
     * Remove block entities and replace all generated blocks with slice-patterned blocks.
     */
    private static void replaceBlocks(class_2791 chunk, long worldSeed, class_5321<class_1937> dimension) {
        class_2826[] sections = chunk.method_12006();
        
        int chunkWorldX = chunk.method_12004().method_8326();
        int chunkWorldZ = chunk.method_12004().method_8328();
        
        // Block entities are removed before any block is replaced, because this check must see the
        // original state; run afterwards, it would test the newly placed block.
        for (class_2338 bePos : chunk.method_12021()) {
            class_2680 stateAtPos = chunk.method_8320(bePos);
            if (!shouldPreserve(stateAtPos, dimension)) {
                chunk.method_12041(bePos);
            }
        }
        
        class_2248[] sliceBuffer = SLICE_BUFFER.get();
        
        for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
            class_2826 section = sections[sectionIndex];
            
            // Null sections, and sections for which method_38292 returns true, get no layers
            // filled and no blocks changed.
            if (section == null || section.method_38292()) {
                continue;
            }
            
            int sectionY = chunk.method_31604(sectionIndex);
            // For example, a section at index Y -4 starts at world Y -64 and covers layers -64 to
            // -49.
            int baseWorldY = sectionY * 16;
            
            for (int localY = 0; localY < 16; localY++) {
                int worldY = baseWorldY + localY;
                
                // Layers outside the chunk's range from method_31607 (inclusive) to method_31600
                // (exclusive) are skipped before the selector runs.
                if (worldY < chunk.method_31607() || worldY >= chunk.method_31600()) {
                    continue;
                }
                
                RandomBlockSelector.selectBlocksForSlice(sliceBuffer, chunkWorldX, worldY, chunkWorldZ, worldSeed, dimension);
                
                // The buffer index is z*16+x, with x varying fastest, so x=3, z=2 reads entry 35.
                // Every branch below increments idx to keep this alignment, even when a cell is
                // skipped.
                int idx = 0;
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        class_2680 currentState = section.method_12254(x, localY, z);
                        
                        // Keep air (caverns) - don't replace it
                        if (currentState.method_26215()) {
                            idx++;
                            continue;
                        }
                        
                        if (shouldPreserve(currentState, dimension)) {
                            idx++;
                            continue;
                        }
                        
                        if (isVegetation(currentState)) {
                            // The false flag is passed through to method_12256 unchanged for every
                            // write in this loop.
                            section.method_12256(x, localY, z, AIR_STATE, false);
                            idx++;
                            continue;
                        }
                        
                        class_2248 randomBlock = sliceBuffer[idx++];
                        section.method_12256(x, localY, z, randomBlock.method_9564(), false);
                    }
                }
            }
        }
    }
    
    /**
     * Check if a block state should be preserved (not replaced).
     * The last block is only preserved in the End.
     */
    private static boolean shouldPreserve(class_2680 state, class_5321<class_1937> dimension) {
        // The dimension test uses reference equality on the key, so field_9987 is kept only when
        // the key passed in is the same object as class_1937.field_25181.
        return state.method_27852(class_2246.field_10034) ||
               state.method_27852(class_2246.field_10380) ||
               state.method_27852(class_2246.field_10398) ||
               state.method_27852(class_2246.field_10382) ||
               state.method_27852(class_2246.field_10164) ||
               state.method_27852(class_2246.field_10260) ||
               (state.method_27852(class_2246.field_9987) && dimension == class_1937.field_25181);
    }
    
    /**
     * Check if a block is vegetation that should be cleared to air
     */
    private static boolean isVegetation(class_2680 state) {
        // Any block whose class extends class_2521 counts, along with three specific blocks.
        return state.method_26204() instanceof class_2521 ||
               state.method_27852(class_2246.field_10479) ||
               state.method_27852(class_2246.field_56562) ||
               state.method_27852(class_2246.field_10428);
    }
}
