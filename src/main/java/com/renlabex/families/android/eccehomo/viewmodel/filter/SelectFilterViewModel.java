/*
 * Describes one entry of the filter picker: its preview source and pipeline, its localized name,
 * whether it is selected or adjustable, and the action that selects it.
 */
package com.renlabex.families.android.eccehomo.viewmodel.filter;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.eccehomo.filter.Pipeline;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface SelectFilterViewModel extends BaseViewModel {
    Observable<Uri> sourceUriObservable();

    Observable<Pipeline> pipelineObservable();

    Observable<? extends CharSequence> nameObservable(Context context);

    Observable<Boolean> isSelectedObservable();

    Observable<Boolean> isAdjustableObservable();

    boolean isSelected();

    void select();
}
