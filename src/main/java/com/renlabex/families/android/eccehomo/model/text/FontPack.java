/*
 * Holds one font pack, made of an id, a name and its fonts, as parsed from JSON by Fonts. Equality
 * and hashing use the id alone, so packs sharing an id but differing in name or fonts are equal.
 */
package com.renlabex.families.android.eccehomo.model.text;

import java.util.List;

public final class FontPack {

    public final String id;

    public final String name;

    public final List<Font> fonts;

    public FontPack(String id, String name, List<Font> fonts) {
        this.id = id;
        this.name = name;
        this.fonts = fonts;
    }

    @Override
    public String toString() {
        return "FontPack{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", fonts=" + fonts +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FontPack fontPack = (FontPack) o;
        // Requires a non-null id, since both equals and hashCode dereference it.
        return id.equals(fontPack.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
