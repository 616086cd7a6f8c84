/*
 * Payload of a conversation notification with post, channel, comment and item ids and a raw action
 * string; with no create method or builder, the Gson type adapter is how instances are produced.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract public class ConversationNotification implements Parcelable {

    public static TypeAdapter<ConversationNotification> typeAdapter(Gson gson) {
        return new $AutoValue_ConversationNotification.GsonTypeAdapter(gson);
    }

    @SerializedName("post_id")
    public abstract String postId();

    @SerializedName("channel_id")
    public abstract String channelId();

    @SerializedName("comment_id")
    public abstract String commentId();

    @SerializedName("item_id")
    public abstract String itemId();

    abstract String action();

    /**
     * Runs the package-private action() string through NotificationAction.Helper.from on every
     * call; the result is not stored.
     */
    @NotificationAction.SourceDef
    public String notificationAction() {
        return NotificationAction.Helper.from(action());
    }
}
