// Stand-in for Minecraft's Text (class_2561), which these machines cannot have.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Translatable texts read each mod's assets/&lt;id&gt;/lang/en_us.json; a key with no entry shows as
 * the key itself.
 */
public class class_2561 {

    private static Map<String, String> lang;

    private final Supplier<String> string;

    private class_2561(Supplier<String> string) { this.string = string; }

    public static class_2561 method_43470(String literal) { return new class_2561(() -> literal); }

    public static class_2561 method_43473() { return method_43470(""); }

    public static class_2561 method_43471(String key) { return method_43469(key); }

    /** Fills the translation's %s with the arguments, texts as their strings. */
    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(() -> {
            String template = lang().getOrDefault(key, key);
            if (args.length == 0) return template;
            return String.format(template, Arrays.stream(args)
                    .map(a -> a instanceof class_2561 t ? t.getString() : a).toArray());
        });
    }

    public String getString() { return string.get(); }

    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        // Only en_us.json is read, and only once; Minecraft instead uses the selected language and
        // reloads translations when it changes.
        for (JsonObject mod : FabricLoader.getInstance().mods()) {
            String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                lang.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() {}.getType()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return lang;
    }
}
