/*
 * Looks up the fragment's refresh layout and recycler view in the inflated layout and clears them
 * again on unbind. findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.renlabex.families.android.fragment.dashboard.activitystream;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.activitystream.ActivityStreamRecyclerView;
import com.renlabex.families.android.view.common.CommonRefreshLayout;

public final class ActivityStreamFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, then null.
     */
    private ActivityStreamFragment target;

    public ActivityStreamFragment_ViewBinding(ActivityStreamFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", CommonRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ActivityStreamRecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityStreamFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
