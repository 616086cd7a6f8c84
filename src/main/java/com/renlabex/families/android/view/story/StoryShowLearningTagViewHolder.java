/*
 * Recycler row holder that lays out a variable number of learning tags in a flow layout. onBind
 * stores the collection model in a behavior relay. onSubscribe follows the latest model's list of
 * tag models; for each list it resizes the flow layout's children through ViewUtils, drawing on a
 * scrap list, and then gives each child its tag model by position. onUnsubscribe ends the stream.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.story.StoryShowLearningTagsCollectionViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowTappableTextViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.Subscription;

final class StoryShowLearningTagViewHolder extends RxRecyclerHolder<StoryShowLearningTagsCollectionViewModel> {
    private final BehaviorRelay<StoryShowLearningTagsCollectionViewModel> viewModelRelay = BehaviorRelay.create();

    @BindView(R.id.flow_layout) FlowLayout flowLayout;

    /**
     * Kept across binds and handed to ViewUtils on each update, so tag views can be scrapped or
     * grown to match the count instead of being rebuilt.
     */
    private final List<StoryShowLearningTagView> scrapLearningTagViews = new ArrayList<>();

    private Subscription subscription;

    static StoryShowLearningTagViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_show_learning_tags_container, parent, false);
        return new StoryShowLearningTagViewHolder(view);
    }

    private StoryShowLearningTagViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(StoryShowLearningTagsCollectionViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    public void onSubscribe() {
        // Cancels any earlier subscription first.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModelRelay.switchMap(viewModel -> viewModel.learningTagViewModelsObservable())
                .subscribe(learningTagViewModels -> {
                    // Scrap or grow view as needed, then populate with view models
                    ViewUtils.prepareForScrappableCount(
                            learningTagViewModels.size(),
                            flowLayout,
                            scrapLearningTagViews,
                            R.layout.story_show_learning_tag);
                    for (int i = 0; i < learningTagViewModels.size(); i++) {
                        // The cast assumes the first size children of the flow layout are
                        // StoryShowLearningTagViews inflated from the tag layout; for three
                        // models, children 0, 1 and 2 receive models 0, 1 and 2.
                        StoryShowLearningTagView learningTagView = (StoryShowLearningTagView) flowLayout.getChildAt(i);
                        StoryShowTappableTextViewModel learningTagViewModel = learningTagViewModels.get(i);
                        learningTagView.setViewModel(learningTagViewModel);
                    }
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
