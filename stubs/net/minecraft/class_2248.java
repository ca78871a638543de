// Stand-in for the game's block, not part of the mod (see README).
package net.minecraft;

public class class_2248 {
    private final String name;
    final class_265 shape;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, class_265 shape) {
        this.name = name;
        this.shape = shape;
        class_7923.field_41175.add(this);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public String method_63499() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
