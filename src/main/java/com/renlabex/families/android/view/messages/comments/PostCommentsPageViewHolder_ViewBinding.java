/*
 * Looks up the page holder's four views by id in the row view and assigns them to its fields, and
 * clears them again on unbind.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PostCommentsPageViewHolder_ViewBinding implements Unbinder {
    private PostCommentsPageViewHolder target;

    public PostCommentsPageViewHolder_ViewBinding(final PostCommentsPageViewHolder target, final View source) {
        this.target = target;
        // The required lookups throw if the id is absent or the view has the wrong type; the
        // string names the field in that error.
        target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
        target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
        target.errorAction = Utils.findRequiredView(source, R.id.error_action, "field 'errorAction'");
        target.idle = Utils.findRequiredViewAsType(source, R.id.idle, "field 'idle'", TextView.class);
    }

    @Override
    public void unbind() {
        final PostCommentsPageViewHolder target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animator = null;
        target.errorTitle = null;
        target.errorAction = null;
        target.idle = null;
    }
}
