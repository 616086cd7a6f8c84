/*
 * Contract for an error cell: title and description resolve against a Context, two boolean streams
 * describe layout and error kind, and action is the user's response.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import rx.Observable;

public interface ChannelErrorViewModel extends ChannelCellViewModel {
    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<? extends CharSequence> descriptionObservable(Context context);

    Observable<Boolean> isGreedyLayoutObservable();

    Observable<Boolean> isServerErrorObservable();

    void action();
}
