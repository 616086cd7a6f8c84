/*
 * Contract for the text area of the comment input. It exposes streams for placeholder text,
 * placeholder and text visibility, attachment and collapsed state, and send button state, plus
 * actions to clear the text and send.
 */
package com.renlabex.families.android.viewmodel.comment;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface CommentInputTextContainerViewModel extends BaseViewModel {

    /**
     * Takes a Context because the placeholders are built from string arrays, strings and colours
     * held in resources.
     */
    Observable<List<? extends CharSequence>> placeholdersObservable(Context context);

    Observable<Boolean> placeholderVisibleObservable();

    Observable<Boolean> mediaPlaceholderVisibleObservable();

    Observable<Boolean> hasAttachmentsObservable();

    Observable<Boolean> textVisibleObservable();

    Observable<Boolean> collapsedObservable();

    Observable<Boolean> sendEnabledObservable();

    Observable<Boolean> sendVisibleObservable();

    CommentInputTextViewModel textViewModel();

    void clearInput();

    void send();

}
