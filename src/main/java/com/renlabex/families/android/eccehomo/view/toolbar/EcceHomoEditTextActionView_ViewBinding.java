/*
 * Wires the edit-text toolbar: the title and success button into fields, and the success and
 * destructive clicks into their handler methods, undoing all of it on unbind. The one-argument
 * constructor searches within the view itself. Each click listener debounces, so rapid repeat taps
 * yield one handler call.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoEditTextActionView_ViewBinding implements Unbinder {
    private EcceHomoEditTextActionView target;

    private View view2131362150;
    private View view2131362827;

    public EcceHomoEditTextActionView_ViewBinding(EcceHomoEditTextActionView target) {
        this(target, target);
    }

    public EcceHomoEditTextActionView_ViewBinding(
            final EcceHomoEditTextActionView target,
            View source
    ) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.success, "field 'successButton' and method 'onSuccessfulActionClicked'");
        target.successButton = view;
        // The success view is also kept here so unbind can detach its listener after the field is
        // cleared.
        view2131362827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSuccessfulActionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.destructive, "method 'onDestructiveActionClicked'");
        // The destructive view has no field on the target and is tracked here only for unbind.
        view2131362150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDestructiveActionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EcceHomoEditTextActionView target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the target drop its view references after unbinding.
        target.title = null;
        target.successButton = null;

        view2131362827.setOnClickListener(null);
        view2131362827 = null;
        view2131362150.setOnClickListener(null);
        view2131362150 = null;
    }
}
