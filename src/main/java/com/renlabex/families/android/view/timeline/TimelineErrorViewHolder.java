/*
 * Timeline list cell that wraps a TimelineErrorView inflated from its layout. onBind hands the
 * cell view model to that view, which runs its own streams while attached.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineErrorCellViewModel;

final class TimelineErrorViewHolder extends BaseRecyclerHolder<TimelineErrorCellViewModel> {

    @BindView(R.id.error) TimelineErrorView errorView;

    static TimelineErrorViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
        return new TimelineErrorViewHolder(inflater.inflate(R.layout.timeline_error, viewGroup, false));
    }

    private TimelineErrorViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(TimelineErrorCellViewModel viewModel) {
        // The error view ignores a repeat of the same instance through its reference check.
        errorView.setViewModel(viewModel);
    }
}
