// Stands in for Minecraft's Component: text, translated through the language files when read.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component empty() {
        return literal("");
    }

    static Component translatable(String key, Object... args) {
        return () -> Language.translate(key, args);
    }
}
