/*
 * Backs one on/off notification setting. The relay is seeded with the preference's stored value,
 * and the UI reads and writes it through value and setValue. Each later write is sent to the
 * service under the preference id until doneSignal fires. The title comes straight from the
 * preference entity, and the context argument is not read.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.BooleanPreference;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.options.BooleanPreferenceViewModel;

import rx.Observable;

final class NotificationBooleanPreferenceViewModelImpl extends BaseViewModelImpl
    implements BooleanPreferenceViewModel {

  private final BooleanPreference booleanPreference;
  private final BehaviorRelay<Boolean> currentValueRelay;

  NotificationBooleanPreferenceViewModelImpl(@NonNull String id, @NonNull BooleanPreference booleanPreference,
      @NonNull NotificationPreferencesService service, @NonNull Observable<Unit> doneSignal) {

    this.booleanPreference = booleanPreference;
    this.currentValueRelay = BehaviorRelay.create(booleanPreference.value());

    // skip(1) drops the seed value that the BehaviorRelay replays on subscribe, so building this
    // view model never sends a request and only setValue calls reach the service. Setting the same
    // value twice still sends two requests.
    currentValueRelay
        .skip(1)
        .takeUntil(doneSignal)
        .subscribe(value -> service.setPreference(id, value));
  }

  @Override public String title(Context context) {
    return booleanPreference.title();
  }

  @Override public boolean value() {
    return currentValueRelay.getValue();
  }

  @Override public void setValue(boolean value) {
    currentValueRelay.call(value);
  }
}
