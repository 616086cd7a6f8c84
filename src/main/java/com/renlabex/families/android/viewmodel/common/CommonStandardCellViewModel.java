/*
 * Supplies a fixed standard cell whose label and description come from string resource ids,
 * resolved against the caller's Context. A resource id of 0 means the text is absent and yields an
 * empty Optional. The cell always reports enabled. Each tapped() call is passed through a relay to
 * anyone subscribed to tappedObservable().
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

public class CommonStandardCellViewModel extends BaseViewModelImpl implements StandardCellViewModel {

    private final int labelResId;
    private final int descriptionResId;

    /**
     * As a PublishRelay, it gives each subscriber only the taps that happen after it subscribes,
     * and earlier taps are not replayed.
     */
    private final PublishRelay<Unit> tappedRelay = PublishRelay.create();

    public CommonStandardCellViewModel(int labelResId, int descriptionResId) {
        this.labelResId = labelResId;
        this.descriptionResId = descriptionResId;
    }

    public CommonStandardCellViewModel(int labelResId) {
        // A description id of 0 makes descriptionObservable emit an empty Optional.
        this(labelResId, 0);
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
        if (labelResId == 0) {
            return Observable.just(Optional.empty());
        }
        return Observable.just(Optional.of(context.getString(labelResId)));
    }

    @Override
    public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
        if (descriptionResId == 0) {
            return Observable.just(Optional.empty());
        }
        return Observable.just(Optional.of(context.getString(descriptionResId)));
    }

    public Observable<Unit> tappedObservable() {
        return tappedRelay;
    }

    @Override
    public void tapped() {
        tappedRelay.call(Unit.unit());
    }
}
