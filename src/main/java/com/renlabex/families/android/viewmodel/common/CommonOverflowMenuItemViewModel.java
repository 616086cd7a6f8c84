/*
 * Holds one overflow menu entry: a fixed drawable, a string resource and an action run on tap.
 * Equality covers all three, and the hash and stable id use only the two resource ids.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.functions.Action0;

public class CommonOverflowMenuItemViewModel extends BaseViewModelImpl
        implements OverflowMenuItemViewModel {
    private final int imageResId;
    private final int labelResId;
    @NonNull private final Action0 tappedAction;

    public CommonOverflowMenuItemViewModel(@DrawableRes int imageResId,
            @StringRes int labelResId,
            @NonNull Action0 tappedAction) {
        this.imageResId = imageResId;
        this.labelResId = labelResId;
        this.tappedAction = tappedAction;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CommonOverflowMenuItemViewModel that = (CommonOverflowMenuItemViewModel) o;

        if (this.imageResId != that.imageResId) {
            return false;
        }
        if (this.labelResId != that.labelResId) {
            return false;
        }
        // Actions are compared with their own equals. A lambda does not override it, so two items
        // are equal only if they share the same action instance.
        return this.tappedAction.equals(that.tappedAction);
    }

    @Override
    public int hashCode() {
        // Leaves out the action, which stays consistent with equals. For example, image 2 and
        // label 5 give 2*31+5 = 67.
        return imageResId * 31 + labelResId;
    }

    @Override public int stableId() {
        return hashCode();
    }

    @NonNull @Override
    public Observable<Optional<Integer>> imageResIdObservable() {
        return Observable.just(Optional.of(imageResId));
    }

    @NonNull @Override
    public Observable<Optional<? extends CharSequence>> labelObservable(@NonNull Context context) {
        // The string is looked up each time this is called, so it follows the Context's current
        // resources.
        return Observable.just(Optional.ofNullable(context.getString(labelResId)));
    }

    @Override public void tapped() {
        tappedAction.call();
    }
}
