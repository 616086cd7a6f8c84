/*
 * Binds ListMediaView's overflow container and count text to the views with ids media_overflow and
 * media_count under a source view; unbind clears both fields.
 */
package com.renlabex.families.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ListMediaView_ViewBinding implements Unbinder {
    private ListMediaView target;

    public ListMediaView_ViewBinding(ListMediaView target) {
        // The view itself is used as the source searched for both ids.
        this(target, target);
    }

    public ListMediaView_ViewBinding(ListMediaView target, View source) {
        this.target = target;

        target.mediaOverflowContainer = Utils.findRequiredView(source, R.id.media_overflow, "field 'mediaOverflowContainer'");
        target.mediaCountView = Utils.findRequiredViewAsType(source, R.id.media_count, "field 'mediaCountView'", TextView.class);
    }

    public void unbind() {
        ListMediaView target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mediaOverflowContainer = null;
        target.mediaCountView = null;
    }
}
