// Stands in for Minecraft's Component and Language.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component empty() {
        return literal("");
    }

    static Component translatable(String key, Object... args) {
        return () -> {
            String pattern = Language.TABLE.get(key);
            return pattern == null ? key : String.format(pattern, Stream.of(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
        };
    }

    final class Language {
        private static final Map<String, String> TABLE = new HashMap<>();

        static {
            try {
                // Only en_us.json under classpath asset folders is read; Minecraft's client also
                // loads the chosen language and resource packs.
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
    }
}
