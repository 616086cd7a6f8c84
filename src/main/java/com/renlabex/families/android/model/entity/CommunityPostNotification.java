/*
 * Payload of a community post notification, giving post, channel, comment and item ids plus a raw
 * action string; the class declares no create method or builder, so the Gson type adapter is its
 * public way to be built.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract public class CommunityPostNotification implements Parcelable {

    public static TypeAdapter<CommunityPostNotification> typeAdapter(Gson gson) {
        return new $AutoValue_CommunityPostNotification.GsonTypeAdapter(gson);
    }

    @SerializedName("post_id")
    public abstract String postId();

    @SerializedName("channel_id")
    public abstract String channelId();

    @SerializedName("comment_id")
    public abstract String commentId();

    @SerializedName("item_id")
    public abstract String itemId();

    /**
     * The raw action is package-private; callers outside the package read it through
     * notificationAction, which passes it to NotificationAction.Helper.from.
     */
    abstract String action();

    @NotificationAction.SourceDef
    public String notificationAction() {
        return NotificationAction.Helper.from(action());
    }
}
