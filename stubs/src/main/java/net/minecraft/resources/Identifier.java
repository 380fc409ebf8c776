// Stands in for Minecraft's Identifier: namespace:path.
package net.minecraft.resources;

/**
 * No character check here, unlike Minecraft, which throws.
 */
public record Identifier(String namespace, String path) {
    public String getNamespace() {
        return namespace;
    }

    public String toLanguageKey(String type) {
        return type + "." + namespace + "." + path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
