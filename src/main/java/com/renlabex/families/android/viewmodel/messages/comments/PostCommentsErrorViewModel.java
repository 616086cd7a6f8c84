/*
 * Contract for the error cell: title and description text derived from the current error, layout
 * and server-error flags, and a retry action.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;

import rx.Observable;

public interface PostCommentsErrorViewModel extends PostCommentsCellViewModel {
    Observable<? extends CharSequence> titleObservable(Context context);
    Observable<? extends CharSequence> descriptionObservable(Context context);
    Observable<Boolean> isGreedyLayoutObservable();
    Observable<Boolean> isServerErrorObservable();

    void action();
}
