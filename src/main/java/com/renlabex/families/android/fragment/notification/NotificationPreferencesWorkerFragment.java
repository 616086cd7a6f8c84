/*
 * Creates the notification preferences view model once in onCreate, from saved state and a
 * transformer that ends work on destroy, and publishes it through a BehaviorRelay. Subscribers get
 * the latest view model as soon as they subscribe.
 */
package com.renlabex.families.android.fragment.notification;

import android.os.Bundle;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.notification.NotificationPreferencesViewModel;
import com.renlabex.families.android.viewmodel.notification.NotificationPreferencesViewModelImpl;

import rx.Observable;

public final class NotificationPreferencesWorkerFragment extends BaseRetainedFragment
    implements NotificationPreferencesViewModel.Provider {
  private final BehaviorRelay<NotificationPreferencesViewModel> viewModelRelay =
      BehaviorRelay.create();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    NotificationPreferencesViewModel viewModel = NotificationPreferencesViewModelImpl.with(
        savedInstanceState, takeUntilDestroyLifecycle());
    viewModelRelay.call(viewModel);
  }

  @Override public Observable<NotificationPreferencesViewModel>
  notificationPreferencesViewModelObservable() {
    return viewModelRelay;
  }
}
