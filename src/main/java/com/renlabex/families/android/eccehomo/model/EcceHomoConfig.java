/*
 * Initializes the filter, font, artwork and color registries at app start, passing each one the
 * application context rather than whatever context the caller gave.
 */
package com.renlabex.families.android.eccehomo.model;

import android.content.Context;

import com.renlabex.families.android.eccehomo.model.artwork.Artworks;
import com.renlabex.families.android.eccehomo.model.color.Colors;
import com.renlabex.families.android.eccehomo.model.filter.Filters;
import com.renlabex.families.android.eccehomo.model.text.Fonts;

public final class EcceHomoConfig {

    private EcceHomoConfig() {
    }

    public static void onCreate(Context context) {
        // Artworks casts this context to FamiliesApp and keeps it, so the conversion is required.
        context = context.getApplicationContext();
        Filters.onCreate(context);
        Fonts.onCreate(context);
        Artworks.onCreate(context);
        Colors.onCreate(context);
    }
}
