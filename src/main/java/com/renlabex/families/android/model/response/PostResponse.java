/*
 * Wraps a single Post as an immutable response Model. Equality and hash follow Post.equals and
 * Post.hashCode, and a null post is equal only to another null post.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.model.Post;

public final class PostResponse extends Model {
    public final Post post;

    public PostResponse(Post post) {
        this.post = post;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PostResponse that = (PostResponse) o;

        // Exact class match above plus field equality here; the getClass check means no other
        // Model type can compare equal.
        return post != null ? post.equals(that.post) : that.post == null;
    }

    @Override
    public int hashCode() {
        return post != null ? post.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PostResponse{" +
                "post=" + post +
                '}';
    }
}
