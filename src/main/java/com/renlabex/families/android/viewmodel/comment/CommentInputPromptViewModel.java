/*
 * Contract for one tappable prompt: a stream of its label text and a tap callback.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface CommentInputPromptViewModel extends BaseViewModel {

    Observable<? extends CharSequence> labelObservable();

    void tapped();
}
