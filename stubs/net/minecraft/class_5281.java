// Stand-in for the game's server world access, not part of the mod (see README).
package net.minecraft;

public interface class_5281 {
    class_3218 method_8410();
}
