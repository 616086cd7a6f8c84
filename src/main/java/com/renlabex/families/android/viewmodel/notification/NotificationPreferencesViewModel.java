/*
 * Contract for the notification settings screen: it exposes a toolbar, the settings list, a stream
 * of back taps, and toast messages. Provider lets another object hand out this view model as a
 * stream.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.support.annotation.NonNull;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.ToastMessageableViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import rx.Observable;

public interface NotificationPreferencesViewModel extends ToastMessageableViewModel {

  interface Provider {

    @NonNull
    Observable<NotificationPreferencesViewModel> notificationPreferencesViewModelObservable();
  }

  @NonNull ToolbarViewModel toolbarViewModel();

  @NonNull NotificationPreferencesCollectionViewModel collectionViewModel();

  @NonNull Observable<Unit> backObservable();
}
