/*
 * Body of a family invitation: the children it concerns, wrapped in a Parcelable value that
 * Invitation carries in its family property.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
abstract public class FamilyInvitation implements Parcelable {

    public static FamilyInvitation create(List<Child> children) {
        return new AutoValue_FamilyInvitation(children);
    }

    public static Builder builder() {
        return new $$AutoValue_FamilyInvitation.Builder();
    }

    public static TypeAdapter<FamilyInvitation> typeAdapter(Gson gson) {
        return new $AutoValue_FamilyInvitation.GsonTypeAdapter(gson);
    }

    public abstract List<Child> children();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setChildren(List<Child> children);

        public abstract FamilyInvitation build();
    }

}
