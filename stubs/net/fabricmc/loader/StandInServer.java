// Stand-in for Fabric Loader, Mixin's weaving and the game's server, not part of the mod (see
// README): loads the mods that fabric.mod.json declares and generates one chunk.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_3218;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5321;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;

public class StandInServer {
    private static final int BOTTOM_Y = -64;
    private static final int HEIGHT = 384;
    private static final int SURFACE_Y = 63;

    /** Usage: seed dimension chunkX chunkZ. */
    public static void main(String[] args) throws Exception {
        long seed = Long.parseLong(args[0]);
        class_5321<class_1937> dimension = class_5321.of(args[1]);
        int chunkX = Integer.parseInt(args[2]);
        int chunkZ = Integer.parseInt(args[3]);
        class_2791 before = generate(seed, dimension, chunkX, chunkZ);
        loadMods();
        class_2791 after = generate(seed, dimension, chunkX, chunkZ);
        print("Before the mod", before);
        print("After the mod", after);
    }

    /** Calls each main entrypoint of fabric.mod.json and weaves the mixins of its configs. */
    public static void loadMods() throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        Method target = class_2794.class.getMethod("method_12102", class_5281.class, class_2791.class, class_5138.class);
        String targetDescriptor = target.getName() + Type.getMethodDescriptor(target);
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = readJson(configName.getAsString());
            for (JsonElement mixinName : config.getAsJsonArray("mixins")) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + mixinName.getAsString());
                if (!targetsGenerator(mixin)) {
                    continue;
                }
                for (Method handler : mixin.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    // Unlike Mixin, which rewrites the target's bytecode and supports every
                    // injection point, this reads only the first method and first @At of each
                    // @Inject. It keeps only TAIL injections aimed at method_12102, given by name
                    // or by name plus descriptor, and calls them by reflection after the feature
                    // step.
                    if (inject != null && inject.at()[0].value().equals("TAIL")
                            && (inject.method()[0].equals(target.getName()) || inject.method()[0].equals(targetDescriptor))) {
                        handler.setAccessible(true);
                        class_2794.TAIL_INJECTIONS.add(handler);
                    }
                }
            }
        }
    }

    /** @Mixin is kept in the class file only, so it is read there, as Mixin does. */
    private static boolean targetsGenerator(Class<?> mixin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            // Only the value of the annotation's first attribute is read. A @Mixin that names its
            // target as a string through targets, which Mixin accepts, does not match here.
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")
                    && ((List<?>) annotation.values.get(1)).contains(Type.getType(class_2794.class))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/" + resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Lays the base terrain of a chunk and runs the generator's feature step on it. */
    public static class_2791 generate(long seed, class_5321<class_1937> dimension, int chunkX, int chunkZ) {
        class_2791 chunk = new class_2791(new class_1923(chunkX, chunkZ), BOTTOM_Y, HEIGHT);
        for (int x = chunk.method_12004().method_8326(); x < chunk.method_12004().method_8326() + 16; x++) {
            for (int z = chunk.method_12004().method_8328(); z < chunk.method_12004().method_8328() + 16; z++) {
                chunk.setBlock(new class_2338(x, BOTTOM_Y, z), class_2246.field_9987);
                for (int y = BOTTOM_Y + 1; y <= SURFACE_Y; y++) {
                    chunk.setBlock(new class_2338(x, y, z), y > SURFACE_Y - 3 ? class_2246.DIRT : class_2246.STONE);
                }
                if ((x & 15) < 4 && (z & 15) < 4) {
                    chunk.setBlock(new class_2338(x, 20, z), class_2246.field_10382);
                }
            }
        }
        new class_2794().method_12102(new class_3218(seed, dimension), chunk, new class_5138());
        return chunk;
    }

    private static void print(String title, class_2791 chunk) {
        Map<String, Integer> counts = new TreeMap<>();
        for (int x = 0; x < 16; x++) {
            for (int y = BOTTOM_Y; y < BOTTOM_Y + HEIGHT; y++) {
                for (int z = 0; z < 16; z++) {
                    class_2248 block = chunk.method_8320(new class_2338(x, y, z)).method_26204();
                    counts.merge(block.toString(), 1, Integer::sum);
                }
            }
        }
        System.out.println(title + ": " + counts);
        chunk.method_12021().stream()
            .map(pos -> "  block entity at " + pos + ": " + chunk.method_8320(pos).method_26204())
            .sorted()
            .forEach(System.out::println);
    }
}
