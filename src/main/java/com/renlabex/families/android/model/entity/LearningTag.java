/*
 * Learning tag with an id, name and description, made by create or the builder and read from JSON
 * by the type adapter; it is Parcelable but not Serializable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
abstract public class LearningTag implements Parcelable {

    /**
     * Arguments follow the declared accessor order id, name, description, and all three are
     * required non-null strings.
     */
    public static LearningTag create(String id,
                                     String name,
                                     String description) {
        return new AutoValue_LearningTag(id, name, description);
    }

    public static Builder builder() {
        return new $$AutoValue_LearningTag.Builder();
    }

    public static TypeAdapter<LearningTag> typeAdapter(Gson gson) {
        return new $AutoValue_LearningTag.GsonTypeAdapter(gson);
    }

    public abstract String id();

    public abstract String name();

    public abstract String description();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setName(String name);

        public abstract Builder setDescription(String description);

        public abstract LearningTag build();
    }
}
