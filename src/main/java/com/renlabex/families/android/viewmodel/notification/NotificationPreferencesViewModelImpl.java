/*
 * Assembles the notification settings screen. The constructor creates one service bound to
 * doneSignal and hands it to the list view model. The list, its rows and the toast stream
 * therefore share the same loaded state and save requests. The toolbar's back taps become
 * backObservable, and failed preference saves become toast messages chosen by HTTP status.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.toolbar.CommonToolbarViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import java.util.Arrays;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

public final class NotificationPreferencesViewModelImpl extends BaseViewModelImpl
        implements NotificationPreferencesViewModel {

  private final NotificationPreferencesService preferencesService;

  /**
   * Each call builds a new view model with its own service, and that service starts a fresh load.
   */
  public static @NonNull NotificationPreferencesViewModel with(@Nullable Bundle savedState, @NonNull Observable<Unit> doneSignal) {
    return new NotificationPreferencesViewModelImpl(doneSignal);
  }

  private final @NonNull CommonToolbarViewModel toolbarViewModel;

  private final @NonNull NotificationPreferencesCollectionViewModel collectionViewModel;

  private NotificationPreferencesViewModelImpl(@NonNull Observable<Unit> doneSignal) {
    // The service must exist before the list view model, which subscribes to it in its
    // constructor.
    preferencesService = new NotificationPreferencesServiceImpl(doneSignal);

    toolbarViewModel = new CommonToolbarViewModel(R.string.notification_preferences_label);
    collectionViewModel = new NotificationPreferencesCollectionViewModelImpl(preferencesService, doneSignal);
  }

  @NonNull @Override public ToolbarViewModel toolbarViewModel() {
    return toolbarViewModel;
  }

  @NonNull @Override public NotificationPreferencesCollectionViewModel collectionViewModel() {
    return collectionViewModel;
  }

  @NonNull @Override public Observable<Unit> backObservable() {
    return toolbarViewModel.backTappedObservable();
  }

  @Override public @NonNull Observable<List<BaseViewModel>> childViewModelsObservable() {
    // The children are fixed: the toolbar and the list, which reports its rows' view models
    // itself.
    return Observable.just(Arrays.asList(toolbarViewModel, collectionViewModel));
  }

  @Override public @NonNull Observable<? extends CharSequence> toastMessageObservable(Context context) {
    // Example: a save failing with HTTP 503 gives the 5xx message with 503 formatted in, and a 404
    // gives the 4xx message. A code below 400 throws and ends this toast stream with an error.
    // Non-HTTP failures get the general message.
    return preferencesService.preferenceChangeErrorObservable()
        .map(e -> {
          if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code >= 500) {
              return context.getString(R.string.settings_notifications_save_error_http_5xx, code);
            } else if (code >= 400) {
              return context.getString(R.string.settings_notifications_save_error_http_4xx, code);
            } else {
              throw new IllegalArgumentException("Unexpected http code " + code);
            }
          } else {
            return context.getString(R.string.settings_notifications_save_error_general);
          }
        });
  }
}
