/*
 * Assigns the takeover screen's background, icon, text and actions container views to the
 * fragment's fields and clears them on unbind. All five lookups are required, so binding a layout
 * that lacks any id, or holds a view of another type, fails immediately.
 */
package com.renlabex.families.android.fragment.engagment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TakeoverFragment_ViewBinding implements Unbinder {
    private TakeoverFragment target;

    public TakeoverFragment_ViewBinding(TakeoverFragment target, View source) {
        this.target = target;

        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
        // The icon must be a CircleImageView, not just any ImageView.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.actionsContainer = Utils.findRequiredViewAsType(source, R.id.actions_container, "field 'actionsContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TakeoverFragment target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled so the fragment holds no view references after its view is destroyed.
        target.background = null;
        target.icon = null;
        target.title = null;
        target.message = null;
        target.actionsContainer = null;
    }
}
