/*
 * Message-text cell that delegates its text, enabled state and updates to the parent compose view
 * model. Keyboard requests from the parent are forwarded only while the parent is not in editing
 * mode.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelComposeMessageViewModelImpl extends BaseViewModelImpl implements ChannelComposeMessageViewModel {

    private final ChannelComposeViewModelInternal parentViewModel;

    ChannelComposeMessageViewModelImpl(ChannelComposeViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    @Override
    public Observable<Void> showSoftKeyboardObservable() {
        // switchMap drops the keyboard stream whenever editing turns true and subscribes again
        // when it turns false. So no request gets through while editing.
        return parentViewModel.editingObservable()
                .switchMap(editing -> editing ?
                        Observable.never() :
                        parentViewModel.showSoftKeyboardObservable());
    }

    @Override
    public Observable<? extends CharSequence> messageObservable() {
        return parentViewModel.messageObservable();
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return parentViewModel.actionsEnabledObservable();
    }

    @Override
    public void setMessage(CharSequence message) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        parentViewModel.setMessage(String.valueOf(message));
    }
}
