/*
 * Loads font typefaces from app assets and keeps each one in a static map keyed by font id, so
 * later requests reuse the first typeface loaded.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.graphics.Typeface;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.eccehomo.model.text.Font;

import java.util.HashMap;
import java.util.Map;

public class EcceHomoTypefaceHelper {
    private static final Map<String, Typeface> TYPEFACE_CACHE = new HashMap<>();

    private EcceHomoTypefaceHelper() {
    }

    public static Typeface loadTypeface(Font item) {
        Typeface typeface = TYPEFACE_CACHE.get(item.id);
        // On a cache miss the file at the font's typeface path is read; fonts that share an id all
        // get whichever typeface loaded first.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(FamiliesApp.getApp().getAssets(), item.typeface.path);
            TYPEFACE_CACHE.put(item.id, typeface);
        }
        return typeface;
    }
}
