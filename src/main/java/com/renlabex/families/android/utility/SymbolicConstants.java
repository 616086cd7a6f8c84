/*
 * Keeps one shared placeholder Reaction, which onCreate builds with a random UUID as its id.
 */
package com.renlabex.families.android.utility;

import android.content.Context;

import com.renlabex.families.android.model.Reaction;

import java.util.UUID;

@Deprecated
public final class SymbolicConstants {

    /**
     * Stays null until onCreate runs. Each onCreate call replaces it with a new Reaction that has
     * a new id.
     */
    public static Reaction EMPTY_RESPONSE;

    private SymbolicConstants() {
        // No instances.
    }

    @SuppressWarnings("unused")
    static void onCreate(Context context) {
        EMPTY_RESPONSE = createEmptyResponse();
    }

    private static Reaction createEmptyResponse() {
        Reaction reaction = new Reaction();

        reaction.id = UUID.randomUUID().toString();

        return reaction;
    }
}
