// Stand-in for the game's chunk position, not part of the mod (see README).
package net.minecraft;

public record class_1923(int x, int z) {
    public int method_8326() {
        return x * 16;
    }

    public int method_8328() {
        return z * 16;
    }
}
