/*
 * Wires the edit-entity toolbar's title field and its success button click, and clears both on
 * unbind. The one-argument constructor uses the view itself as the root to search. Clicks pass
 * through a debouncing listener, which collapses rapid repeats into one call.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoEditEntityActionView_ViewBinding implements Unbinder {
    private EcceHomoEditEntityActionView target;

    private View view2131362827;

    public EcceHomoEditEntityActionView_ViewBinding(EcceHomoEditEntityActionView target) {
        this(target, target);
    }

    public EcceHomoEditEntityActionView_ViewBinding(final EcceHomoEditEntityActionView target,
            View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The success view has no field on the target; it is kept here only so unbind can remove
        // its listener.
        view2131362827 = Utils.findRequiredView(source, R.id.success, "method 'onSuccessfulActionClicked'");
        view2131362827.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSuccessfulActionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EcceHomoEditEntityActionView target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;

        view2131362827.setOnClickListener(null);
        view2131362827 = null;
    }
}
