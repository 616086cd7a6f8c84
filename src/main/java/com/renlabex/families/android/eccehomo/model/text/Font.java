package com.renlabex.families.android.eccehomo.model.text;

import com.renlabex.families.android.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One font of a FontPack, read from the editor's font asset. typeface.path is the font file's asset path.
 */
public final class Font implements Serializable {

    public final String id;

    public final String name;

    public final Typeface typeface;

    public Font(String id, String name, Typeface typeface) {
        this.id = id;
        this.name = name;
        this.typeface = typeface;
    }

    public static final class Typeface implements Serializable {

        public final String path;

        public Typeface(String path) {
            this.path = path;
        }
    }

    /**
     * Keys are exact, case-sensitive font names. An unlisted name gives ecce_homo_font_unknown.
     */
    public int localizedFontKey() {
        final Map<String, Integer> keys = new HashMap<>();
        keys.put("Classic", R.string.ecce_homo_font_classic);
        keys.put("Modern", R.string.ecce_homo_font_modern);
        keys.put("Typewriter", R.string.ecce_homo_font_typewriter);
        final Integer msgId = keys.get(name);
        return msgId != null ? msgId : R.string.ecce_homo_font_unknown;
    }

    @Override
    public String toString() {
        return "Font{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Equality and hash depend only on id, like FontPack.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Font font = (Font) o;
        return id.equals(font.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
