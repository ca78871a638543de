// Stand-in for the game's empty block view, not part of the mod (see README).
package net.minecraft;

public enum class_2682 {
    field_12294
}
