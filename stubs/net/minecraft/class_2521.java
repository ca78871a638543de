// Stand-in for one of the game's vegetation classes, not part of the mod (see README).
package net.minecraft;

public class class_2521 extends class_2248 {
    public class_2521(String name, class_265 shape) {
        super(name, shape);
    }
}
