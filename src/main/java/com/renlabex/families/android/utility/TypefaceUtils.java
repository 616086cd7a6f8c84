package com.renlabex.families.android.utility;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceUtils() {
        // No instances.
    }

    /**
     * The Roboto face named by a font file name such as "Roboto-Medium.ttf". Roboto is the system sans-serif, so
     * the weight picks the matching system family; faces are cached.
     */
    @NonNull
    public static synchronized Typeface getTypeface(@NonNull String fontName) {
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            String weight = fontName.replaceFirst("^[^-]*-?", "").replaceFirst("\\.[a-z]+$", "");
            switch (weight) {
                case "Light": typeface = Typeface.create("sans-serif-light", Typeface.NORMAL); break;
                case "Medium": typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL); break;
                case "Bold": typeface = Typeface.create("sans-serif", Typeface.BOLD); break;
                case "Italic": typeface = Typeface.create("sans-serif", Typeface.ITALIC); break;
                default: typeface = Typeface.create("sans-serif", Typeface.NORMAL); break;
            }
            CACHE.put(fontName, typeface);
        }
        return typeface;
    }
}
