/*
 * Resolves the seven views a ResponsesHeaderView uses (title container, title, message, items
 * container, error title, error action and view animator) by id under a source view and assigns
 * them to its fields. unbind nulls all seven. The one-argument constructor uses the header view
 * itself as the source.
 */
package com.renlabex.families.android.view.common.responses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

@SuppressWarnings("unused")
public final class ResponsesHeaderView_ViewBinding implements Unbinder {
    private ResponsesHeaderView target;

    public ResponsesHeaderView_ViewBinding(ResponsesHeaderView target) {
        this(target, target);
    }

    public ResponsesHeaderView_ViewBinding(ResponsesHeaderView target, View source) {
        this.target = target;

        // Lookups run in this order, and the first missing or mistyped view throws, so the fields
        // after it stay unbound.
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", ViewGroup.class);
        target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
        target.errorAction = Utils.findRequiredViewAsType(source, R.id.error_action, "field 'errorAction'", TextView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", ViewAnimator.class);
    }

    @Override
    public void unbind() {
        ResponsesHeaderView target = this.target;
        // Once unbound the target reference is gone, so a repeated unbind throws rather than
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleContainer = null;
        target.title = null;
        target.message = null;
        target.itemsContainer = null;
        target.errorTitle = null;
        target.errorAction = null;
        target.viewAnimator = null;
    }
}
