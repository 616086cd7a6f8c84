/*
 * Contract for the editable comment text. It provides a stream of the current text, which may be
 * absent, along with focus requests, collapsed and enabled state, and the attachments view model.
 * It also takes callbacks for text changes, taps and loss of focus.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface CommentInputTextViewModel extends BaseViewModel {

    Observable<Optional<? extends CharSequence>> textObservable();

    Observable<Boolean> requestFocusObservable();

    Observable<Boolean> collapsedObservable();

    Observable<Boolean> enabledObservable();

    CommentInputAttachmentsViewModel attachmentsViewModel();

    void setText(Optional<? extends CharSequence> text);

    void inputTapped();

    void inputDidBlur();
}
