/*
 * Prompt view model for one PromptedResponse. Its label is the response's display name, and each
 * tap becomes an emission of that response.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class PromptedResponseCommentInputPromptViewModel extends BaseViewModelImpl
        implements CommentInputPromptViewModel {

    private final PromptedResponse promptedResponse;
    /**
     * A PublishRelay keeps no value, so a tap reaches only current subscribers of
     * tappedObservable.
     */
    private final PublishRelay<Unit> tappedRelay;

    PromptedResponseCommentInputPromptViewModel(PromptedResponse promptedResponse) {
        this.tappedRelay = PublishRelay.create();
        this.promptedResponse = promptedResponse;
    }

    @Override
    public int hashCode() {
        // The hash depends on the display name alone, so two prompts with equal display names
        // share a hash code.
        return promptedResponse.displayName().hashCode();
    }

    @Override
    public Observable<? extends CharSequence> labelObservable() {
        return Observable.just(promptedResponse.displayName());
    }

    public Observable<PromptedResponse> tappedObservable() {
        // Each tap maps to the same PromptedResponse held by this instance.
        return tappedRelay.map(unit -> promptedResponse);
    }

    @Override
    public void tapped() {
        tappedRelay.call(Unit.unit());
    }
}
