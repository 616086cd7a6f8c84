/*
 * Decides which story font families can be rendered and loads their typefaces from bundled assets.
 * StoryTextHelper uses firstSupportedFontFamily to pick the family name for a font tag.
 * getTypeface maps a name to its asset path and keeps recently loaded typefaces in a small shared
 * cache.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.graphics.Typeface;
import android.util.LruCache;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Optional;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

final class StoryTypefaces {
    /**
     * Source-only annotation: the constants are plain strings, and the annotation only marks
     * parameters that should receive one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontFamily {
        String COMIC_NEUE = "Comic Neue";
        String CABIN_SKETCH = "Cabin Sketch";
        String COURGETTE = "Courgette";
        String LUCKIEST_GUY = "Luckiest Guy";
        String PERMANENT_MARKER = "Permanent Marker";
        String PT_SERIF = "PT Serif";
        String TITAN_ONE = "Titan One";
    }

    private final static Set<String> SUPPORTED_FONT_FAMILIES = CollectionUtils.asSet(new String[]{
            FontFamily.COMIC_NEUE, FontFamily.CABIN_SKETCH, FontFamily.COURGETTE, FontFamily.LUCKIEST_GUY,
            FontFamily.PERMANENT_MARKER, FontFamily.PT_SERIF, FontFamily.TITAN_ONE
    });

    /**
     * With a maximum of 5 and the default size of 1 per entry, the cache holds at most five of the
     * seven families. Loading another evicts the least recently used one, which is then loaded
     * from assets again on its next request.
     */
    private final static LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(5);

    private StoryTypefaces() {}

    static Optional<String> firstSupportedFontFamily(Iterable<String> fontFamilies) {
        return FunctionalUtils.find(fontFamilies, SUPPORTED_FONT_FAMILIES::contains);
    }

    /**
     * Synchronized so that the check, load and put run as one step, and two threads asking for the
     * same missing family don't both load it. An unknown name throws from assetPathForFamilyName
     * before anything is cached.
     */
    static synchronized Typeface getTypeface(@FontFamily String fontFamily) {
        Typeface typeface = TYPEFACE_CACHE.get(fontFamily);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(FamiliesApp.getApp().getAssets(), assetPathForFamilyName(fontFamily));
            TYPEFACE_CACHE.put(fontFamily, typeface);
        }

        return typeface;
    }

    private static String assetPathForFamilyName(@FontFamily String fontFamily) {
        switch (fontFamily) {
        case FontFamily.COMIC_NEUE:
            return "story/ComicNeue-Regular.ttf";

        case FontFamily.CABIN_SKETCH:
            return "story/CabinSketch-Regular.ttf";

        case FontFamily.COURGETTE:
            return "story/Courgette-Regular.ttf";

        case FontFamily.LUCKIEST_GUY:
            return "story/LuckiestGuy-Regular.ttf";

        case FontFamily.PERMANENT_MARKER:
            return "story/PermanentMarker-Regular.ttf";

        case FontFamily.PT_SERIF:
            return "story/PTSerif-Regular.ttf";

        case FontFamily.TITAN_ONE:
            return "story/TitanOne-Regular.ttf";

        default:
            throw new IllegalArgumentException("Unexpected font family " + fontFamily);
        }
    }
}
