/*
 * Contract for the user-lists action bar: a title stream and a back action.
 */
package com.renlabex.families.android.viewmodel.user;

import android.content.Context;

import rx.Observable;

public interface UserListsActionViewModel {

  Observable<? extends CharSequence> titleObservable(final Context context);

  void back();
}
