/*
 * Contract for the paging cell that follows the post: its display state as one of four int
 * constants, labels for the idle and error states, and an action for each.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface PostCommentsPageViewModel extends PostCommentsCellViewModel {
    int STATE_EMPTY = 0;
    int STATE_INDETERMINATE = 1;
    int STATE_ERROR = 2;
    int STATE_IDLE = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface State {
    }

    Observable<Integer> showStateObservable();
    Observable<? extends CharSequence> idleLabelObservable(Context context);
    Observable<? extends CharSequence> errorLabelObservable(Context context);

    void idleAction();
    void errorAction();
}
