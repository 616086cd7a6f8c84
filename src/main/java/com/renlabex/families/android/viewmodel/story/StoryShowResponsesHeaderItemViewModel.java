/*
 * A header item with a label produced by a context-taking function and a fixed icon resource id. A
 * null tap action marks the item disabled and makes tapped do nothing.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderItemViewModel;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

final class StoryShowResponsesHeaderItemViewModel extends BaseViewModelImpl implements ResponsesHeaderItemViewModel {
    /**
     * Package-private and not final, so same-package code can swap the label function after
     * construction.
     */
    Func1<Context, Optional<? extends CharSequence>> labelMaker;
    final int iconImageResId;
    private final Action0 tapped;

    StoryShowResponsesHeaderItemViewModel(Func1<Context, Optional<? extends CharSequence>> labelMaker,
                                          int iconImageResId,
                                          Action0 tapped) {
        this.labelMaker = labelMaker;
        this.iconImageResId = iconImageResId;
        this.tapped = tapped;
    }

    @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
        // The label function runs when labelObservable is called, not on subscribe, because
        // Observable.just receives a value that is already computed.
        return Observable.just(labelMaker.call(context));
    }

    @Override
    public Observable<Integer> imageResIdObservable() {
        return Observable.just(iconImageResId);
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        // Enabled state simply mirrors whether a tap action was supplied.
        return Observable.just(tapped != null);
    }

    @Override
    public void tapped() {
        if (tapped != null) {
            tapped.call();
        }
    }
}
