/*
 * Reads the grid column count from an integer resource and writes it into a recipients recycler
 * view. It binds no child views, so unbind has nothing to clear.
 */
package com.renlabex.families.android.view.capture.recipients;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

/**
 * <p>Binds the grid span count resource for {@link CaptureRecipientsRecyclerView}.</p>
 */
public final class CaptureRecipientsRecyclerView_ViewBinding implements Unbinder {

    public CaptureRecipientsRecyclerView_ViewBinding(CaptureRecipientsRecyclerView target) {
        // Resolves the resource through the target's own context.
        this(target, target.getContext());
    }

    @Deprecated
    public CaptureRecipientsRecyclerView_ViewBinding(CaptureRecipientsRecyclerView target,
                                                     View source) {

        // Uses the source view's context instead of the target's.
        this(target, source.getContext());
    }

    public CaptureRecipientsRecyclerView_ViewBinding(CaptureRecipientsRecyclerView target,
                                                     Context context) {

        target.spanCount = context.getResources()
                .getInteger(R.integer.share_capture_grid_span_count);
    }

    /**
     * Nothing to clear, because only an int was assigned.
     */
    @Override public void unbind() { }
}
