/*
 * Turns a stream of prompted-response lists into prompt view models and reports which prompt is
 * tapped. Each list passes through RxUtils.scanDiff keyed by id, then RxUtils.applyDiffToList
 * using the prompt view model constructor, and the result is shared with ReplayingShare. The row
 * is visible only when the list is non-empty and enabledObservable is true.
 * selectedPromptObservable follows taps on the latest list only.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public final class PromptedResponsesCommentInputPromptContainerViewModel
        extends BaseViewModelImpl
        implements CommentInputPromptContainerViewModel {

    private final Observable<Boolean> visibleObservable;
    private final Observable<List<PromptedResponseCommentInputPromptViewModel>>
            promptViewModelsObservable;

    public PromptedResponsesCommentInputPromptContainerViewModel(
            Observable<List<PromptedResponse>> promptedResponsesObservable,
            Observable<Boolean> enabledObservable) {

        this.promptViewModelsObservable = promptedResponsesObservable
                .compose(RxUtils.scanDiff(PromptedResponse::id))
                .compose(RxUtils.applyDiffToList(PromptedResponseCommentInputPromptViewModel::new))
                .compose(ReplayingShare.instance())
                .compose(RxUtils.shortcutObserveOnMain());

        // Example: three prompts with enabled false give false, and once enabled turns true the
        // result is true. Nothing emits until both sources have emitted once.
        this.visibleObservable = Observable.combineLatest(
                promptViewModelsObservable.map(Collection::isEmpty),
                enabledObservable, (empty, enabled) -> !empty && enabled)
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> visibleObservable() {
        return visibleObservable;
    }

    @Override
    public Observable<List<? extends CommentInputPromptViewModel>>
    promptViewModelsObservable() {
        // The identity map only widens the element type to the interface's wildcard list type.
        return promptViewModelsObservable.map(promptViewModels -> promptViewModels);
    }

    public Observable<PromptedResponse> selectedPromptObservable() {
        // switchMap drops the tap subscriptions for the previous list whenever a new list arrives,
        // so taps on replaced view models are not reported.
        return promptViewModelsObservable.switchMap(promptViewModels ->
                Observable.from(promptViewModels)
                        .flatMap(PromptedResponseCommentInputPromptViewModel::tappedObservable));
    }
}
