package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.Spanned;

import com.google.auto.value.AutoValue;

/**
 * Represents the content of a text section of a story.
 * The text is stored as a {@link Spanned} but this object provides no facility to update
 * the underlying content without swapping out this object, so this object should be treated as immutable.
 */
@AutoValue
public abstract class TextElement {
    /**
     * AutoValue adds null checks here, so a null text or backgroundColor throws.
     */
    static TextElement create(Spanned text, Integer backgroundColor) {
        return new AutoValue_TextElement(text, backgroundColor);
    }

    public abstract Spanned text();

    public abstract Integer backgroundColor();
}
