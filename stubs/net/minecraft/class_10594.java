// Stand-in for one of the game's block kind classes, not part of the mod (see README).
package net.minecraft;

public class class_10594 extends class_2248 {
    public class_10594(String name, class_265 shape) {
        super(name, shape);
    }
}
