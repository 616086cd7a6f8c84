/*
 * Contract for the error row: title and description text, a layout flag, a server-error flag and
 * an action callback.
 */
package com.renlabex.families.android.viewmodel.user;

import android.content.Context;

import rx.Observable;

public interface UserListsErrorViewModel extends UserListsCellViewModel {

  Observable<? extends CharSequence> titleObservable(final Context context);

  Observable<? extends CharSequence> descriptionObservable(final Context context);

  Observable<Boolean> isGreedyLayoutObservable();

  Observable<Boolean> isServerErrorObservable();

  void action();
}
