/*
 * Assigns the label, the empty-state view and the five avatar slots of a ChildSelectorView, and
 * sets them back to null on unbind. Each lookup is required, so a layout that lacks any of these
 * ids throws at bind time and names the field.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class ChildSelectorView_ViewBinding implements Unbinder {
    private ChildSelectorView target;

    public ChildSelectorView_ViewBinding(ChildSelectorView target) {
        this(target, target);
    }

    public ChildSelectorView_ViewBinding(ChildSelectorView target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        // Untyped lookup: any View works here, since ChildSelectorView only changes this view's
        // visibility.
        target.emptyChildren = Utils.findRequiredView(source, R.id.empty_children, "field 'emptyChildren'");
        // The list follows argument order, image_1 to image_5, which is the index order
        // ChildSelectorView fills. Because each lookup is required and never returns null, the
        // list always holds all five views.
        target.avatarImageViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.image_1, "field 'avatarImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_2, "field 'avatarImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_3, "field 'avatarImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_4, "field 'avatarImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_5, "field 'avatarImageViews'", ImageView.class));
    }

    @Override
    public void unbind() {
        ChildSelectorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.label = null;
        target.emptyChildren = null;
        target.avatarImageViews = null;
    }
}
