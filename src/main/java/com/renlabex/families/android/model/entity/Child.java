/*
 * Immutable profile of a child: identity, names, profile image, gender, flags, the families and
 * centres it belongs to, and nested ChildPermissions. Gson reads and writes it through the type
 * adapter, mapping snake_case JSON keys onto the accessors that carry @SerializedName, while
 * create and the builder make instances in code. It is Parcelable for passing between Android
 * components but, unlike ChannelSettingBoolean, it is not Serializable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@AutoValue
abstract public class Child implements Parcelable {

    /**
     * Source retention makes Gender a lint-time check only; at runtime gender is a plain String,
     * and whatever value the JSON holds is kept.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({GENDER_FEMALE, GENDER_MALE, GENDER_UNDEFINED})
    public @interface Gender {}

    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_UNDEFINED = "undefined";

    /**
     * consented, isAdmin and renlabexChild arrive as primitive booleans, so they are never null
     * when built this way, even though their accessors return boxed Boolean.
     */
    public static Child create(String id,
                               String birthday,
                               String displayName,
                               Media profileMedium,
                               String firstName,
                               String lastName,
                               String gender,
                               String imageUrl,
                               String renlabexId,
                               boolean consented,
                               boolean isAdmin,
                               boolean renlabexChild,
                               List<String> adminFamilyIds,
                               List<String> centreIds,
                               List<String> familyIds,
                               ChildPermissions permissions) {
        return new AutoValue_Child(id,
                renlabexId,
                imageUrl,
                profileMedium,
                firstName,
                lastName,
                displayName,
                birthday,
                gender,
                isAdmin,
                renlabexChild,
                consented,
                familyIds,
                adminFamilyIds,
                centreIds,
                permissions);
    }

    public static Builder builder() {
        return new $$AutoValue_Child.Builder();
    }

    public static TypeAdapter<Child> typeAdapter(Gson gson) {
        return new $AutoValue_Child.GsonTypeAdapter(gson);
    }

    public abstract String id();
    /**
     * The birthday stays the raw string from the JSON and is not parsed into a Date, unlike the
     * timestamps in DailyRoutine.
     */
    public abstract String birthday();

    @SerializedName("display_name")
    public abstract String displayName();

    @SerializedName("profile_medium")
    public abstract Media profileMedium();

    @SerializedName("first_name")
    public abstract String firstName();

    @SerializedName("last_name")
    public abstract String lastName();

    public abstract String gender();

    @SerializedName("image_url")
    public abstract String imageUrl();

    @SerializedName("renlabex_id")
    public abstract String renlabexId();

    public abstract Boolean consented();

    @SerializedName("is_admin")
    public abstract Boolean isAdmin();

    @SerializedName("renlabex_child")
    public abstract Boolean renlabexChild();

    @SerializedName("admin_family_ids")
    public abstract List<String> adminFamilyIds();

    @SerializedName("centre_ids")
    public abstract List<String> centreIds();

    @SerializedName("family_ids")
    public abstract List<String> familyIds();

    /**
     * Read from the permissions key, whose nested daily_routines, planning_cycles and
     * renlabex_manage objects are handled by their own adapters.
     */
    public abstract ChildPermissions permissions();

    /**
     * The builder sets each property by name, which avoids the long positional argument list of
     * create; build fails if any of the sixteen properties was never set.
     */
    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setId(String id);
        public abstract Builder setBirthday(String birthday);
        public abstract Builder setDisplayName(String displayName);
        public abstract Builder setProfileMedium(Media profileMedium);
        public abstract Builder setFirstName(String firstName);
        public abstract Builder setLastName(String lastName);
        public abstract Builder setGender(String gender);
        public abstract Builder setImageUrl(String imageUrl);
        public abstract Builder setRenlabexId(String renlabexId);
        public abstract Builder setConsented(Boolean consented);
        public abstract Builder setIsAdmin(Boolean isAdmin);
        public abstract Builder setRenlabexChild(Boolean renlabexChild);
        public abstract Builder setAdminFamilyIds(List<String> adminFamilyIds);
        public abstract Builder setCentreIds(List<String> centreIds);
        public abstract Builder setFamilyIds(List<String> familyIds);
        public abstract Builder setPermissions(ChildPermissions permissions);

        public abstract Child build();
    }

}
