// Stand-in for the game's chunk generator, not part of the mod (see README).
package net.minecraft;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_2794 {
    /** Handlers woven in at the TAIL of method_12102; the stand-in host fills this from the mixin configs. */
    public static final List<Method> TAIL_INJECTIONS = new ArrayList<>();

    /** Feature step: places one feature on the surface of each of four columns, then runs the woven handlers. */
    public void method_12102(class_5281 world, class_2791 chunk, class_5138 structures) {
        class_2248[] features = {class_2246.PLANT, class_2246.field_10479, class_2246.field_10034, class_2246.CHEST};
        for (int i = 0; i < features.length; i++) {
            int x = chunk.method_12004().method_8326() + 3 + 3 * i;
            int z = chunk.method_12004().method_8328() + 3 + 3 * i;
            int y = chunk.method_31600() - 1;
            while (chunk.method_8320(new class_2338(x, y, z)).method_26215()) {
                y--;
            }
            class_2338 pos = new class_2338(x, y + 1, z);
            chunk.setBlock(pos, features[i]);
            if (features[i] == class_2246.field_10034 || features[i] == class_2246.CHEST) {
                chunk.blockEntities.add(pos);
            }
        }
        for (Method handler : TAIL_INJECTIONS) {
            try {
                Object mixin = handler.getDeclaringClass().getDeclaredConstructor().newInstance();
                handler.invoke(mixin, world, chunk, structures, new CallbackInfo("method_12102", false));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
