/*
 * Contract for a user row: streams for the image URL and the title, plus a subtitle stream built
 * with a Context.
 */
package com.renlabex.families.android.viewmodel.user;

import android.content.Context;

import rx.Observable;

public interface UserListsUserViewModel extends UserListsCellViewModel {

  Observable<String> imageUrlObservable();

  Observable<? extends CharSequence> titleObservable();

  Observable<? extends CharSequence> subtitleObservable(final Context context);
}
