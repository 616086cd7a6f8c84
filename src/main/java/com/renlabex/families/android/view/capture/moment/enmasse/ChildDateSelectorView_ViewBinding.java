/*
 * Looks up the child selector and date selector inside a ChildDateSelectorView and assigns them to
 * its fields. unbind sets them back to null.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class ChildDateSelectorView_ViewBinding implements Unbinder {
    private ChildDateSelectorView target;

    public ChildDateSelectorView_ViewBinding(ChildDateSelectorView target) {
        // The view is both the object whose fields are set and the root searched for the child
        // ids.
        this(target, target);
    }

    public ChildDateSelectorView_ViewBinding(ChildDateSelectorView target, View source) {
        this.target = target;

        // Both lookups are required: a layout without either id, or with another view type there,
        // throws at bind time.
        target.childSelectorView = Utils.findRequiredViewAsType(source, R.id.child_selector, "field 'childSelectorView'", ChildSelectorView.class);
        target.dateSelectorView = Utils.findRequiredViewAsType(source, R.id.date_selector, "field 'dateSelectorView'", DateSelectorView.class);
    }

    @Override
    public void unbind() {
        ChildDateSelectorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind throw instead of running twice.
        this.target = null;

        target.childSelectorView = null;
        target.dateSelectorView = null;
    }
}
