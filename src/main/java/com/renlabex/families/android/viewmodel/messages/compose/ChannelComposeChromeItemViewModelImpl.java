/*
 * Immutable holder for one action button, built from an enabled stream, two resource ids and a
 * callback. Calling action() runs the stored callback each time it is called.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.functions.Action0;

final class ChannelComposeChromeItemViewModelImpl extends BaseViewModelImpl implements ChannelComposeChromeItemViewModel {

    /**
     * Returned as given, so every subscriber sees whatever stream the creator passed in, often one
     * shared with other items.
     */
    private final Observable<Boolean> enabledObservable;
    private final int iconRes;
    private final int labelRes;
    private final Action0 action;

    ChannelComposeChromeItemViewModelImpl(Observable<Boolean> enabledObservable,
                                          int iconRes,
                                          int labelRes,
                                          Action0 action) {
        this.enabledObservable = enabledObservable;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.action = action;
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return enabledObservable;
    }

    @Override
    public int iconRes() {
        return iconRes;
    }

    @Override
    public int labelRes() {
        return labelRes;
    }

    @Override
    public void action() {
        // Runs synchronously on the caller's thread, with no check of the enabled state. Gating on
        // enabledObservable is left to whoever calls this.
        action.call();
    }
}
