/*
 * Carries a story descriptor and the show-input-editor flag as an AutoValue Parcelable. save
 * writes it into a Bundle under one fixed key. from reads it back from saved state first, then
 * from the launching Intent's extra under the same key.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

@AutoValue
abstract class StoryShowParcel implements Parcelable {

    private static final String BUNDLE_KEY = "StoryShowParcel";

    static StoryShowParcel create(StoryDescriptor descriptor, boolean showInputEditor) {
        return new AutoValue_StoryShowParcel(descriptor, showInputEditor);
    }

    abstract StoryDescriptor storyDescriptor();

    abstract boolean showInputEditor();

    /**
     * Returns the same bundle it was given, so callers can chain it.
     */
    Bundle save(Bundle bundle) {
        bundle.putParcelable(BUNDLE_KEY, this);
        return bundle;
    }

    /**
     * A null bundle, or one without the key, falls back to the intent, which must then be
     * non-null. The result is null if the extra is missing too.
     */
    static StoryShowParcel from(Bundle bundle, Intent intent) {
        if (bundle != null) {
            StoryShowParcel parcel = bundle.getParcelable(BUNDLE_KEY);
            if (parcel != null) {
                return parcel;
            }
        }
        return intent.getParcelableExtra(BUNDLE_KEY);
    }
}
