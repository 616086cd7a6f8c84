/*
 * Body of a guardian invitation, naming the centre by id and name and listing the children
 * involved; Invitation holds it in its guardian property, and Gson reads it through the type
 * adapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
abstract public class GuardianInvitation implements Parcelable {

    /**
     * Parameters follow the declared accessor order centreId, centreName, children, which is the
     * positional order AutoValue binds them in.
     */
    public static GuardianInvitation create(String centreId,
                                            String centreName,
                                            List<Child> children) {
        return new AutoValue_GuardianInvitation(centreId, centreName, children);
    }

    public static Builder builder() {
        return new $$AutoValue_GuardianInvitation.Builder();
    }

    public static TypeAdapter<GuardianInvitation> typeAdapter(Gson gson) {
        return new $AutoValue_GuardianInvitation.GsonTypeAdapter(gson);
    }

    @SerializedName("centre_id")
    public abstract String centreId();

    @SerializedName("centre_name")
    public abstract String centreName();

    public abstract List<Child> children();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setCentreId(String centreId);
        public abstract Builder setCentreName(String centreName);
        public abstract Builder setChildren(List<Child> children);

        public abstract GuardianInvitation build();
    }

}
