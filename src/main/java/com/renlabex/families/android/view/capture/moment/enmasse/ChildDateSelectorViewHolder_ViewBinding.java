/*
 * Fills the holder's childDateSelectorView field from the inflated item view and sets it back to
 * null on unbind.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChildDateSelectorViewHolder_ViewBinding implements Unbinder {
    private ChildDateSelectorViewHolder target;

    public ChildDateSelectorViewHolder_ViewBinding(ChildDateSelectorViewHolder target, View source) {
        this.target = target;

        // Throws if the item view has no child_date_selector id or holds another view type there,
        // and names the field in the message.
        target.childDateSelectorView = Utils.findRequiredViewAsType(source, R.id.child_date_selector, "field 'childDateSelectorView'", ChildDateSelectorView.class);
    }

    @Override
    public void unbind() {
        ChildDateSelectorViewHolder target = this.target;
        // target becomes null after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.childDateSelectorView = null;
    }
}
