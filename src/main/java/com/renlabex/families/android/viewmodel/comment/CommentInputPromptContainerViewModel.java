/*
 * Contract for the row of suggested prompts shown with the comment input: a visibility stream and
 * a stream of the prompt view models to display.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface CommentInputPromptContainerViewModel extends BaseViewModel {

    Observable<Boolean> visibleObservable();

    Observable<List<? extends CommentInputPromptViewModel>> promptViewModelsObservable();
}
