/*
 * Recycler row holder that inflates the story responses header layout and passes each bound view
 * model straight to the header view inside it. It keeps no state of its own beyond that bound
 * view.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.responses.ResponsesHeaderView;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderViewModel;

final class StoryResponsesHeaderViewHolder extends BaseRecyclerHolder<ResponsesHeaderViewModel> {
    @BindView(R.id.responses_header) ResponsesHeaderView headerView;

    /**
     * The parent only supplies layout params, and attachToRoot is false because the RecyclerView
     * attaches the row itself; the private constructor means holders come only from this factory.
     */
    static StoryResponsesHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_responses_header, parent, false);
        return new StoryResponsesHeaderViewHolder(view);
    }

    private StoryResponsesHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(ResponsesHeaderViewModel viewModel) {
        headerView.setViewModel(viewModel);
    }
}
