/*
 * Wraps an ActivityView in a RecyclerView holder. newInstance inflates the activities_activity
 * layout, and onBind forwards each cell view model to that view.
 */
package com.renlabex.families.android.view.activitystream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamCellViewModel;

final class ActivityViewHolder extends BaseRecyclerHolder<ActivityStreamCellViewModel> {

    @BindView(R.id.activity)
    ActivityView activityView;

    public static ActivityViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ActivityViewHolder(inflater.inflate(R.layout.activities_activity, container, false));
    }

    public ActivityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(ActivityStreamCellViewModel viewModel) {
        activityView.setViewModel(viewModel);
    }
}
