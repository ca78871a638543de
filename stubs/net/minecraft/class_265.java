// Stand-in for the game's collision shape, not part of the mod (see README).
package net.minecraft;

public class class_265 {
}
