/*
 * Immutable value for one comment: its author, text, attached media, creation and update times,
 * and the viewer's edit and delete rights. Every field is compared in equals and mixed into
 * hashCode, with null treated as a legal value throughout. The nested Permissions class holds the
 * two rights as flags and offers a shared all-denied instance.
 */
package com.renlabex.families.android.model;

import com.renlabex.families.android.model.entity.Media;

import java.util.Date;
import java.util.List;

public final class Comment extends Model {
    public final String id;
    public final User user;
    public final String message;
    public final List<Media> media;
    public final Date createdAt;
    public final Date updatedAt;
    /**
     * May be null; equals, hashCode and toString all tolerate that.
     */
    public final Permissions permissions;

    public Comment(String id, User user, String message, List<Media> media, Date createdAt, Date updatedAt, Permissions permissions) {
        this.id = id;
        this.user = user;
        this.message = message;
        this.media = media;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.permissions = permissions;
    }

    /**
     * Two comments are equal only when all seven fields match or are both null. Dates compare by
     * their millisecond instant, and the media list compares element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Comment comment = (Comment) o;

        if (id != null ? !id.equals(comment.id) : comment.id != null) {
            return false;
        }

        if (user != null ? !user.equals(comment.user) : comment.user != null) {
            return false;
        }

        if (message != null ? !message.equals(comment.message) : comment.message != null) {
            return false;
        }

        if (media != null ? !media.equals(comment.media) : comment.media != null) {
            return false;
        }

        if (createdAt != null ? !createdAt.equals(comment.createdAt) : comment.createdAt != null) {
            return false;
        }

        if (updatedAt != null ? !updatedAt.equals(comment.updatedAt) : comment.updatedAt != null) {
            return false;
        }

        return permissions != null ? permissions.equals(comment.permissions) : comment.permissions == null;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0. For equal comments the seven steps produce the same
        // result, keeping hash-based collections consistent with equals.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Quotes the string fields so an empty message is distinguishable from a missing one; for
        // example, an empty message prints as message='' and a null one as message='null'.
        return "Comment{" +
                "id='" + id + '\'' +
                ", user=" + user +
                ", message='" + message + '\'' +
                ", media=" + media +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", permissions=" + permissions +
                '}';
    }

    /**
     * The viewer's rights on one comment, held as two independent flags.
     */
    public static final class Permissions extends Model {
        /**
         * Shared instance with both rights denied. The flags are final, so one instance can serve
         * every caller.
         */
        public static final Permissions ALL_FALSE = new Permissions(false, false);

        public final boolean edit;
        public final boolean delete;

        public Permissions(boolean edit, boolean delete) {
            this.edit = edit;
            this.delete = delete;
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

            if (edit != that.edit) {
                return false;
            }

            return delete == that.delete;
        }

        @Override
        public int hashCode() {
            // The four flag combinations hash distinctly: (false,false)=0, (false,true)=1,
            // (true,false)=31 and (true,true)=32.
            int result = (edit ? 1 : 0);
            result = 31 * result + (delete ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Permissions{" +
                    "edit=" + edit +
                    ", delete=" + delete +
                    '}';
        }
    }
}
