/*
 * Finds the save and back children in a source view, assigns them to an action view's fields, and
 * clears them again on unbind.
 */
package com.renlabex.families.android.view.capture.recipients;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureRecipientsActionView_ViewBinding implements Unbinder {

    private CaptureRecipientsActionView target;
// ------------------------->> CONSTRUCTOR(S)
    public CaptureRecipientsActionView_ViewBinding(CaptureRecipientsActionView target) {
        // With one argument, the target view also serves as the view searched for its children.
        this(target, target);
    }

    public CaptureRecipientsActionView_ViewBinding(CaptureRecipientsActionView target,
                                                   View source) {
        this.target = target;

        // findRequiredView fails with an exception naming the field when no child with that id
        // exists.
        target.save = Utils.findRequiredView(source, R.id.save, "field 'save'");
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    }
// ------------------------->> UNBINDER
    @Override
    public void unbind() {
        CaptureRecipientsActionView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.save = null;
        target.back = null;
    }
}
