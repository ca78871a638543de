// Stand-in for the game's structure access, passed through only; not part of the mod (see README).
package net.minecraft;

public class class_5138 {
}
