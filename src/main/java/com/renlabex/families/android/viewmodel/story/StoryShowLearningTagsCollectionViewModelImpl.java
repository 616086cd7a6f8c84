/*
 * Turns a stream of learning tag lists into a stream of tappable tag view models for the story
 * screen. Each incoming list goes through a diff step, and StoryShowLearningTagViewModelImpl::new
 * is the factory for items that step adds. The result is shared once and exposed twice: as the
 * typed tag list, and as a widened child list for generic containers.
 */
package com.renlabex.families.android.viewmodel.story;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

final class StoryShowLearningTagsCollectionViewModelImpl extends BaseViewModelImpl implements StoryShowLearningTagsCollectionViewModel, StableIdViewModel {

    private final Observable<List<StoryShowTappableTextViewModel>> learningTagViewModelsObservable;

    StoryShowLearningTagsCollectionViewModelImpl(Observable<List<LearningTag>> learningTagsObservable) {

        // The order matters: the diff runs before ReplayingShare, so all subscribers share one
        // diff chain. ReplayingShare then replays the latest list to late subscribers, and the
        // switch to the main thread comes last, so those replays are delivered there too.
        learningTagViewModelsObservable = learningTagsObservable
                .compose(RxUtils.scanDiff())
                .compose(RxUtils.<LearningTag, StoryShowTappableTextViewModel>applyDiffToList(StoryShowLearningTagViewModelImpl::new))
                .compose(ReplayingShare.instance())
                .compose(RxUtils.shortcutObserveOnMain());

    }

    @Override
    public Observable<List<StoryShowTappableTextViewModel>> learningTagViewModelsObservable() {
        return learningTagViewModelsObservable;
    }

    @Override
    public Observable<List<BaseViewModel>> childViewModelsObservable() {
        // Copying each list into a new ArrayList is how the element type widens to BaseViewModel,
        // since a List of StoryShowTappableTextViewModel cannot be returned as a List of
        // BaseViewModel directly.
        return learningTagViewModelsObservable.map(ArrayList::new);
    }

    @Override
    public int stableId() {
        // The id comes from this view model's own hashCode, not from the tags it currently holds.
        return hashCode();
    }
}
