// Stand-in for one of the game's block kind classes, not part of the mod (see README).
package net.minecraft;

public class class_2362 extends class_2248 {
    public class_2362(String name, class_265 shape) {
        super(name, shape);
    }
}
