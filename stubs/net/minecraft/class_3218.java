// Stand-in for the game's server world, not part of the mod (see README).
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    private final long seed;

    public class_3218(long seed, class_5321<class_1937> key) {
        super(key);
        this.seed = seed;
    }

    public long method_8412() {
        return seed;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }
}
