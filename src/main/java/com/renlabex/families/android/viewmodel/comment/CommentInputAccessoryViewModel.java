/*
 * Defines the comment input bar's view model: the left, right, prompt and text container view
 * models, plus a stream for whether the bar is visible.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface CommentInputAccessoryViewModel extends BaseViewModel {
    CommentInputContainerViewModel leftInputContainerViewModel();
    CommentInputContainerViewModel rightInputContainerViewModel();
    CommentInputPromptContainerViewModel promptContainerViewModel();
    CommentInputTextContainerViewModel textContainerViewModel();

    Observable<Boolean> visibleObservable();
}
