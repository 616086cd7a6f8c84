/*
 * A row of StoryBlock items read from JSON by the Gson type adapter; it is not Parcelable, so it
 * cannot be written to a Parcel directly.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
abstract public class HorizontalLayoutBlock {

    public static TypeAdapter<HorizontalLayoutBlock> typeAdapter(Gson gson) {
        return new AutoValue_HorizontalLayoutBlock.GsonTypeAdapter(gson);
    }

    public abstract List<StoryBlock> blocks();

}
