/*
 * Supplies a list of tappable learning tag labels, such as StoryShowLearningTagViewModelImpl, as
 * an observable.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface StoryShowLearningTagsCollectionViewModel extends BaseViewModel {
    Observable<List<StoryShowTappableTextViewModel>> learningTagViewModelsObservable();
}
