/*
 * Exposes a label text that is resolved with the caller's Context and wrapped in an Optional that
 * may be empty.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface LabelViewModel extends BaseViewModel {

    Observable<Optional<? extends CharSequence>> labelObservable(Context context);
}
