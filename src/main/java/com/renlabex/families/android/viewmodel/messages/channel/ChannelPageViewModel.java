/*
 * Contract for the cell that reports next-page loading: showStateObservable emits one of the three
 * State constants, and errorAction retries after a page error.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface ChannelPageViewModel extends ChannelCellViewModel {
    int STATE_EMPTY = 0;
    int STATE_INDETERMINATE = 1;
    int STATE_ERROR = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface State {}

    Observable<Integer> showStateObservable();
    Observable<? extends CharSequence> errorLabelObservable(Context context);
    void errorAction();
}
