/*
 * Gives a plain label item whose text comes either from a string resource, resolved against a
 * Context on each call, or from fixed text. The value -1 in labelResId marks the fixed-text case,
 * and the hash and stable id follow the same split.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import rx.Observable;

public class CommonLabelViewModel extends BaseViewModelImpl implements LabelViewModel, StableIdViewModel {

    private final
    @StringRes int labelResId;
    private final
    @NonNull Optional<CharSequence> labelOptional;

    public CommonLabelViewModel(@StringRes int labelResId) {
        this.labelResId = labelResId;
        this.labelOptional = Optional.empty();
    }

    public CommonLabelViewModel(@NonNull CharSequence label) {
        // -1 marks that no resource is set, so labelObservable returns the given text.
        this.labelResId = -1;
        this.labelOptional = Optional.of(label);
    }

    @NonNull @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(@NonNull Context context) {
        if (labelResId != -1) {
            return Observable.just(Optional.of(context.getString(labelResId)));
        } else {
            return Observable.just(labelOptional);
        }
    }

    @Override
    public int stableId() {
        return hashCode();
    }

    /**
     * A resource label hashes to its resource id. A text label hashes to its optional's hash.
     */
    @Override
    public int hashCode() {
        if (labelResId != -1) {
            return labelResId;
        } else {
            return labelOptional.hashCode();
        }
    }
}
