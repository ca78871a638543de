// Stand-in for the game's blocks, not part of the mod (see README). Each is named after its field;
// the few unnamed ones give ordinary ground, a feature, and one block for each of TerrainConfig's
// name and kind filters.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_9980 = full("field_9980");
    public static final class_2248 field_9987 = full("field_9987");
    public static final class_2248 field_10021 = full("field_10021");
    public static final class_2248 field_10027 = full("field_10027");
    public static final class_2248 field_10034 = partial("field_10034");
    public static final class_2248 field_10036 = full("field_10036");
    public static final class_2248 field_10081 = full("field_10081");
    public static final class_2248 field_10102 = full("field_10102");
    public static final class_2248 field_10105 = full("field_10105");
    public static final class_2248 field_10114 = partial("field_10114");
    public static final class_2248 field_10124 = partial("field_10124");
    public static final class_2248 field_10164 = partial("field_10164");
    public static final class_2248 field_10181 = full("field_10181");
    public static final class_2248 field_10225 = full("field_10225");
    public static final class_2248 field_10243 = full("field_10243");
    public static final class_2248 field_10255 = full("field_10255");
    public static final class_2248 field_10260 = full("field_10260");
    public static final class_2248 field_10263 = full("field_10263");
    public static final class_2248 field_10295 = full("field_10295");
    public static final class_2248 field_10316 = full("field_10316");
    public static final class_2248 field_10327 = full("field_10327");
    public static final class_2248 field_10369 = full("field_10369");
    public static final class_2248 field_10375 = full("field_10375");
    public static final class_2248 field_10380 = full("field_10380");
    public static final class_2248 field_10382 = partial("field_10382");
    public static final class_2248 field_10384 = full("field_10384");
    public static final class_2248 field_10395 = full("field_10395");
    public static final class_2248 field_10398 = full("field_10398");
    public static final class_2248 field_10414 = full("field_10414");
    public static final class_2248 field_10422 = full("field_10422");
    public static final class_2248 field_10428 = partial("field_10428");
    public static final class_2248 field_10465 = full("field_10465");
    public static final class_2248 field_10477 = full("field_10477");
    public static final class_2248 field_10479 = partial("field_10479");
    public static final class_2248 field_10491 = full("field_10491");
    public static final class_2248 field_10499 = full("field_10499");
    public static final class_2248 field_10515 = full("field_10515");
    public static final class_2248 field_10525 = full("field_10525");
    public static final class_2248 field_10528 = full("field_10528");
    public static final class_2248 field_10534 = full("field_10534");
    public static final class_2248 field_10535 = full("field_10535");
    public static final class_2248 field_10543 = full("field_10543");
    public static final class_2248 field_10613 = full("field_10613");
    public static final class_2248 field_16329 = full("field_16329");
    public static final class_2248 field_16333 = full("field_16333");
    public static final class_2248 field_16334 = full("field_16334");
    public static final class_2248 field_16492 = full("field_16492");
    public static final class_2248 field_16540 = full("field_16540");
    public static final class_2248 field_22089 = full("field_22089");
    public static final class_2248 field_22090 = full("field_22090");
    public static final class_2248 field_22113 = full("field_22113");
    public static final class_2248 field_22120 = full("field_22120");
    public static final class_2248 field_27879 = full("field_27879");
    public static final class_2248 field_31037 = full("field_31037");
    public static final class_2248 field_37546 = full("field_37546");
    public static final class_2248 field_38420 = full("field_38420");
    public static final class_2248 field_42728 = full("field_42728");
    public static final class_2248 field_43227 = full("field_43227");
    public static final class_2248 field_46797 = full("field_46797");
    public static final class_2248 field_47336 = full("field_47336");
    public static final class_2248 field_48851 = full("field_48851");
    public static final class_2248 field_55984 = full("field_55984");
    public static final class_2248 field_55985 = full("field_55985");
    public static final class_2248 field_56562 = partial("field_56562");
    public static final class_2248 STONE = full("stone");
    public static final class_2248 DIRT = full("dirt");
    public static final class_2248 PLANT = new class_2521("plant", new class_265());
    public static final class_2248 CHEST = full("plain_chest");

    static {
        for (String suffix : new String[] {"shulker_box", "leaves", "glass", "powder", "grate"}) {
            full("plain_" + suffix);
        }
        new class_10594("class_10594_block", class_259.method_1077());
        new class_2362("class_2362_block", class_259.method_1077());
        new class_2526("class_2526_block", class_259.method_1077());
    }

    private static class_2248 full(String name) {
        return new class_2248(name, class_259.method_1077());
    }

    /**
     * Each call creates a new empty class_265, so a block made here never equals the full-cube
     * shape. The game's blocks carry their real, varied shapes rather than this split between full
     * and not full.
     */
    private static class_2248 partial(String name) {
        return new class_2248(name, new class_265());
    }
}
