/*
 * Contract for the message-text cell: the current text, enabled state, requests to show the soft
 * keyboard, and a setter for edited text.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelComposeMessageViewModel extends BaseViewModel, ChannelComposeCellViewModel {

    Observable<? extends CharSequence> messageObservable();

    Observable<Void> showSoftKeyboardObservable();

    Observable<Boolean> enabledObservable();

    void setMessage(CharSequence message);
}
