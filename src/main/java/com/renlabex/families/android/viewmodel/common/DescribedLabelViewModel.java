/*
 * Extends a label with a description text, resolved with a Context and emitted as an Optional that
 * may be empty.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;

import rx.Observable;

public interface DescribedLabelViewModel extends LabelViewModel {

    Observable<Optional<? extends CharSequence>> descriptionObservable(Context context);
}
