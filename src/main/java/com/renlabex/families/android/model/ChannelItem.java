/*
 * Models one entry in a channel. It carries a type string and a post or article payload; fromPost
 * builds the post form and leaves the article null. isSupported accepts an item only when its type
 * is post or article and the matching payload is present. For a null type or a missing payload it
 * logs an error built from the channel and item ids. equals and hashCode cover all seven fields,
 * and Channel's own list comparison relies on them.
 */
package com.renlabex.families.android.model;

import com.renlabex.families.android.model.entity.Article;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public final class ChannelItem extends Model {
    @Type
    public final String type;

    public final Post post;

    public final Article article;

    public final String id;

    public final String channelId;

    public final Date createdAt;

    public final Date updatedAt;

    /**
     * Takes id before channelId, the reverse of fromPost's parameter order.
     */
    public ChannelItem(String id, String channelId, String type, Post post, Article article,
            Date createdAt, Date updatedAt) {
        this.id = id;
        this.channelId = channelId;
        this.type = type;
        this.post = post;
        this.article = article;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Note the order: channelId comes first and id second, then they are passed to the constructor
     * swapped into its order.
     */
    public static ChannelItem fromPost(String channelId, String id, Post post, Date createdAt,
            Date updatedAt) {
        return new ChannelItem(id, channelId, TYPE_POST, post, null, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelItem that = (ChannelItem) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (channelId != null ? !channelId.equals(that.channelId) : that.channelId != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (post != null ? !post.equals(that.post) : that.post != null) return false;
        if (article != null ? !article.equals(that.article) : that.article != null) return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        return updatedAt != null ? updatedAt.equals(that.updatedAt) : that.updatedAt == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (post != null ? post.hashCode() : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChannelItem{"
                + "id='" + id + '\''
                + ", channelId='" + channelId + '\''
                + ", type='" + type + '\''
                + ", post=" + post
                + ", article=" + article
                + ", createdAt=" + createdAt
                + ", updatedAt=" + updatedAt
                + '}';
    }

    /**
     * Returns false for a null type, for a post or article item missing its payload, and for any
     * other type string. That last case falls through the switch without logging.
     */
    public boolean isSupported() {
        if (type == null) {
            Timber.e("Encountered null type for channel item /channels/" + channelId + "/items/"
                    + id + "/");
            return false;
        }

        switch (type) {
            case TYPE_POST:
                if (post == null) {
                    Timber.e("Encountered null post for channel item /channels/"
                            + channelId + "/items/" + id + "/");
                    return false;
                } else {
                    return true;
                }
            case TYPE_ARTICLE:
                if (article == null) {
                    Timber.e("Encountered null article for channel item /channels/"
                            + channelId + "/items/" + id + "/");
                    return false;
                } else {
                    return true;
                }
        }

        return false;
    }

    public static final String TYPE_POST = "post";
    public static final String TYPE_ARTICLE = "article";

    /**
     * With SOURCE retention the annotation is dropped at compile time and is visible only to
     * source tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
