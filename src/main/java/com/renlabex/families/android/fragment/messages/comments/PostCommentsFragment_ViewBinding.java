/*
 * Finds the comments list, refresh layout and comment input by id in the given view, checks each
 * against the expected class, and assigns them to the fragment's fields. unbind nulls those fields
 * after clearing its own target.
 */
package com.renlabex.families.android.fragment.messages.comments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.comment.CommentInputAccessoryView;
import com.renlabex.families.android.view.messages.comments.PostCommentsRecyclerView;
import com.renlabex.families.android.view.messages.comments.PostCommentsRefreshLayout;

public final class PostCommentsFragment_ViewBinding implements Unbinder {

    private PostCommentsFragment target;

    public PostCommentsFragment_ViewBinding(PostCommentsFragment target, View source) {
        this.target = target;

        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                        PostCommentsRecyclerView.class);
        target.refreshLayout =
                Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'",
                        PostCommentsRefreshLayout.class);
        target.inputAccessoryView =
                Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'inputAccessoryView'",
                        CommentInputAccessoryView.class);
    }

    @Override
    public void unbind() {
        PostCommentsFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.inputAccessoryView = null;
    }
}
