// Stand-in for Fabric Loader: reads fabric.mod.json from the classpath, applies the mixin configs
// it names with the real Mixin library and MixinExtras, loads the game and mod classes through a
// transforming class loader, then hands the client entrypoints and the host events to the client.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public final class Launcher {
    private static final String[] GAME_PACKAGES = {"net.minecraft.", "net.fabricmc.", "com.mojang.", "com.bradatec.", "standin.client."};
    /** Transformed once, so that each launch can define the classes afresh in a new loader. */
    private static final Map<String, byte[]> TRANSFORMED = new HashMap<>();
    private static JsonObject mod;
    private static List<Config> configs;

    public static void main(String[] args) throws Exception {
        launch(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    }

    public static synchronized void launch(Reader events) throws Exception {
        ClassLoader parent = Launcher.class.getClassLoader();
        if (mod == null) {
            // Only this one fabric.mod.json is read; Fabric Loader instead discovers and checks
            // every mod's metadata.
            mod = JsonParser.parseReader(new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
            configs = new ArrayList<>(Mixins.getConfigs());
            MixinExtrasBootstrap.init();
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        }
        ClassLoader game = new GameClassLoader(parent);
        Class<?> host = game.loadClass("standin.client.Host");
        // Loading each target applies its mixins now; one that fails stops the start.
        for (Config config : configs) {
            // Fabric Loader applies a mixin only when the game first loads its target; here every
            // target is loaded up front.
            for (String target : new TreeSet<>(config.getConfig().getTargets())) {
                Set<String> applied = new TreeSet<>();
                for (Method method : Class.forName(target.replace('/', '.'), false, game).getDeclaredMethods()) {
                    MixinMerged merged = method.getAnnotation(MixinMerged.class);
                    if (merged != null) applied.add(merged.mixin());
                }
                System.out.println("[loader] " + target.replace('/', '.') + " <- " + String.join(", ", applied));
            }
        }
        List<String> entrypoints = new ArrayList<>();
        // Entries must be plain strings from the client list; Fabric Loader also accepts objects
        // naming a language adapter and runs main entrypoints before client ones.
        mod.getAsJsonObject("entrypoints").getAsJsonArray("client").forEach(entrypoint -> entrypoints.add(entrypoint.getAsString()));
        host.getMethod("run", BufferedReader.class, List.class, String.class).invoke(null, new BufferedReader(events), entrypoints, mod.get("id").getAsString());
    }

    private static final class GameClassLoader extends ClassLoader {
        GameClassLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            boolean gameClass = false;
            for (String gamePackage : GAME_PACKAGES) gameClass |= name.startsWith(gamePackage);
            if (!gameClass) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = TRANSFORMED.get(name);
                if (bytes == null) {
                    bytes = MixinService.transformer.transformClassBytes(name, name, MixinService.readClass(name));
                    if (bytes == null) throw new ClassNotFoundException(name);
                    TRANSFORMED.put(name, bytes);
                }
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    }
}
