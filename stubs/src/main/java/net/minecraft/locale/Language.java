// Stands in for Minecraft's Language: the en_us.json of every namespace under assets/ on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

public final class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    static {
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path lang : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        TABLE.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String translate(String key, Object... args) {
        String pattern = TABLE.get(key);
        return pattern == null ? key : String.format(pattern, Stream.of(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
    }
}
