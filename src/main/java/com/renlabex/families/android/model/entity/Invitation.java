/*
 * Invitation envelope with an id, a type string, a user, and nested guardian and family details,
 * built by create or the builder and read from JSON by the Gson type adapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
abstract public class Invitation implements Parcelable {

    /**
     * Source retention makes Type a lint-time check only: code passing a literal outside the four
     * TYPE_ constants is flagged, but a string read from JSON is stored whatever its value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_TEACHER, TYPE_CENTRE, TYPE_GUARDIAN, TYPE_FAMILY})
    public @interface Type {}

    public static final String TYPE_TEACHER = "teacher";
    public static final String TYPE_CENTRE = "centre";
    public static final String TYPE_GUARDIAN = "guardian";
    public static final String TYPE_FAMILY = "family";

    public static Invitation create(String id,
                                    @Type String type,
                                    User user,
                                    GuardianInvitation guardian,
                                    FamilyInvitation family) {
        return new AutoValue_Invitation(id, type, user, guardian, family);
    }

    public static Builder builder() {
        return new $$AutoValue_Invitation.Builder();
    }

    public static TypeAdapter<Invitation> typeAdapter(Gson gson) {
        return new $AutoValue_Invitation.GsonTypeAdapter(gson);
    }

    public abstract String id();

    @Type public abstract String type();

    public abstract User user();
    public abstract GuardianInvitation guardian();
    public abstract FamilyInvitation family();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setId(String id);
        public abstract Builder setType(@Type String type);
        public abstract Builder setUser(User user);
        public abstract Builder setGuardian(GuardianInvitation guardian);
        public abstract Builder setFamily(FamilyInvitation family);

        public abstract Invitation build();
    }

}
