/*
 * Holds a channel post and its loaded comments as an immutable value. Paging never changes a post:
 * prependingPage and appendingPage each return a new Post whose comment list joins the loaded
 * comments with a new page. Only prepending raises commentsCount. equals and hashCode cover every
 * field, including the comment list and the nested Permissions, so a post with another page loaded
 * no longer equals the one it came from.
 */
package com.renlabex.families.android.model;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A post of a channel, with its first page of comments (newest first).
 */
public final class Post extends Model {
    public final String id;
    public final User user;
    public final String message;
    public final List<Media> media;
    /**
     * May be null; both paging methods then start from an empty list and add only the new page.
     */
    public final List<Comment> comments;
    public final int commentsCount;
    public final boolean isAnnouncement;
    public final Date createdAt;
    public final Date updatedAt;
    public final Permissions permissions;

    public Post(String id, User user, String message, List<Media> media, List<Comment> comments, int commentsCount,
            boolean isAnnouncement, Date createdAt, Date updatedAt, Permissions permissions) {
        this.id = id;
        this.user = user;
        this.message = message;
        this.media = media;
        this.comments = comments;
        this.commentsCount = commentsCount;
        this.isAnnouncement = isAnnouncement;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.permissions = permissions;
    }

    /**
     * Puts newer comments in front of the loaded ones and counts them in commentsCount.
     */
    public Post prependingPage(List<Comment> newComments) {
        // Sized for the loaded and the new comments together; newComments must not be null,
        // because its size is read here.
        List<Comment> allComments = new ArrayList<>(CollectionUtils.size(comments) + newComments.size());
        allComments.addAll(newComments);
        if (comments != null) {
            allComments.addAll(comments);
        }
        // With 3 comments loaded and commentsCount 10, prepending 2 newer ones gives a list of 5
        // and a count of 12, since those comments were not yet counted.
        return new Post(id, user, message, media, allComments, commentsCount + newComments.size(), isAnnouncement,
                createdAt, updatedAt, permissions);
    }

    /**
     * Adds an older page of comments after the loaded ones; commentsCount already counts them.
     */
    public Post appendingPage(List<Comment> newComments) {
        List<Comment> allComments = new ArrayList<>(CollectionUtils.size(comments) + newComments.size());
        if (comments != null) {
            allComments.addAll(comments);
        }
        // Older comments go after the loaded ones, keeping the list newest first.
        allComments.addAll(newComments);
        // commentsCount is kept: with 3 loaded and a count of 10, appending 2 older ones gives a
        // list of 5 and a count still of 10.
        return new Post(id, user, message, media, allComments, commentsCount, isAnnouncement,
                createdAt, updatedAt, permissions);
    }

    /**
     * The primitive fields are checked before the object fields; any mismatch returns false at
     * once, and two null fields count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Post post = (Post) o;

        if (commentsCount != post.commentsCount) {
            return false;
        }
        if (isAnnouncement != post.isAnnouncement) {
            return false;
        }
        if (id != null ? !id.equals(post.id) : post.id != null) {
            return false;
        }
        if (user != null ? !user.equals(post.user) : post.user != null) {
            return false;
        }
        if (message != null ? !message.equals(post.message) : post.message != null) {
            return false;
        }
        if (media != null ? !media.equals(post.media) : post.media != null) {
            return false;
        }
        if (comments != null ? !comments.equals(post.comments) : post.comments != null) {
            return false;
        }
        if (createdAt != null ? !createdAt.equals(post.createdAt) : post.createdAt != null) {
            return false;
        }
        if (updatedAt != null ? !updatedAt.equals(post.updatedAt) : post.updatedAt != null) {
            return false;
        }
        return permissions != null ? permissions.equals(post.permissions) : post.permissions == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        // The count joins the hash as it is, and the flag below joins as 1 or 0.
        result = 31 * result + commentsCount;
        result = 31 * result + (isAnnouncement ? 1 : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        return result;
    }

    public static final class Permissions extends Model {
        /**
         * A shared instance that allows editing, deleting and all three kinds of comment.
         */
        public static final Permissions ALL_TRUE = new Permissions(true, true, true, true, true);

        public final boolean edit;
        public final boolean delete;
        public final boolean commentText;
        public final boolean commentImage;
        public final boolean commentVideo;

        public Permissions(boolean edit, boolean delete, boolean commentText, boolean commentImage,
                boolean commentVideo) {
            this.edit = edit;
            this.delete = delete;
            this.commentText = commentText;
            this.commentImage = commentImage;
            this.commentVideo = commentVideo;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Permissions that = (Permissions) o;

            return edit == that.edit && delete == that.delete && commentText == that.commentText
                    && commentImage == that.commentImage && commentVideo == that.commentVideo;
        }

        @Override
        public int hashCode() {
            int result = edit ? 1 : 0;
            result = 31 * result + (delete ? 1 : 0);
            result = 31 * result + (commentText ? 1 : 0);
            result = 31 * result + (commentImage ? 1 : 0);
            result = 31 * result + (commentVideo ? 1 : 0);
            return result;
        }
    }
}
