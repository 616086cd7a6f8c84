/*
 * Exposes the settings screen's rows as a stream; each emission is a complete list that replaces
 * the one shown before.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.support.annotation.NonNull;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface NotificationPreferencesCollectionViewModel extends BaseViewModel {

  @NonNull Observable<List<? extends NotificationPreferencesCell<? extends BaseViewModel>>> dataSourceObservable();
}
