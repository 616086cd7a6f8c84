/*
 * Hosts the activity stream list. A BehaviorRelay of collection view models feeds the adapter
 * created in the constructor. setViewModel pushes each new view model into that relay and into the
 * common base view.
 */
package com.renlabex.families.android.view.activitystream;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.view.common.CommonLinearRecyclerView;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamCollectionViewModel;

public final class ActivityStreamRecyclerView extends CommonLinearRecyclerView {

    private final BehaviorRelay<ActivityStreamCollectionViewModel> viewModelRelay;

    public ActivityStreamRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityStreamRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The relay replays its latest view model, so the adapter still receives it when it
        // subscribes after setViewModel.
        viewModelRelay = BehaviorRelay.create();
        ActivityStreamRecyclerAdapter adapter = new ActivityStreamRecyclerAdapter(viewModelRelay);
        setAdapter(adapter);
        // The list's size can change with its content, so layout is measured again when the
        // adapter changes.
        setHasFixedSize(false);
    }

    public void setViewModel(ActivityStreamCollectionViewModel viewModel) {
        viewModelRelay.call(viewModel);
        setCommonViewModel(viewModel);
    }
}
