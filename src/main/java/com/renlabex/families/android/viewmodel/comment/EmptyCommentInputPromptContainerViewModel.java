/*
 * Prompt container for inputs with no prompts. It is never visible and always offers an empty
 * list, and the single shared INSTANCE serves every caller.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collections;
import java.util.List;

import rx.Observable;

final class EmptyCommentInputPromptContainerViewModel extends BaseViewModelImpl
        implements CommentInputPromptContainerViewModel {

    static final EmptyCommentInputPromptContainerViewModel INSTANCE =
            new EmptyCommentInputPromptContainerViewModel();

    @Override
    public Observable<Boolean> visibleObservable() {
        // Observable.just emits one value and completes, so each subscriber gets false at once.
        return Observable.just(false);
    }

    @Override
    public Observable<List<? extends CommentInputPromptViewModel>> promptViewModelsObservable() {
        return Observable.just(Collections.emptyList());
    }
}
