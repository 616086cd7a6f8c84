/*
 * Gives a fixed, non-interactive header entry with an icon and an optional label. It is always
 * disabled and ignores taps, and its hash mixes the two resource ids.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import rx.Observable;

public class CommonResponsesHeaderItemViewModel extends BaseViewModelImpl
        implements ResponsesHeaderItemViewModel, StableIdViewModel {
    private final int imageResId;
    private final int labelResId;

    public CommonResponsesHeaderItemViewModel(@DrawableRes int imageResId,
            @StringRes int labelResId) {
        this.imageResId = imageResId;
        this.labelResId = labelResId;
    }

    @Override public int hashCode() {
        // Multiplies the image id by 31 and XORs in the label id. For example, image 2 and label 5
        // give 62 ^ 5 = 59.
        return (imageResId * 31) ^ (labelResId);
    }

    @Override public int stableId() {
        return hashCode();
    }

    @NonNull @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(@NonNull Context context) {
        // A label id of -1 gives an empty label instead of a resource lookup.
        if (labelResId != -1) {
            return Observable.just(Optional.of(context.getString(labelResId)));
        } else {
            return Observable.just(Optional.empty());
        }
    }

    @NonNull @Override public Observable<Integer> imageResIdObservable() {
        return Observable.just(imageResId);
    }

    /**
     * Always disabled, which matches tapped doing nothing.
     */
    @NonNull @Override public Observable<Boolean> enabledObservable() {
        return Observable.just(false);
    }

    @Override public void tapped() {
        // no-op
    }
}
