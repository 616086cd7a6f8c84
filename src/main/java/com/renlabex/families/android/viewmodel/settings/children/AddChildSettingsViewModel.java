/*
 * Defines the add-child settings screen contract. It has text and state streams for the action
 * bar, list adapter and embedded add-child form, and trigger streams for navigation, dialogs, date
 * picking and saving. The host calls its methods to report saving progress, errors and success.
 * Builder turns a child into a Bundle by letting a freshly built view model save into it.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.view.profile.children.AddChildView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface AddChildSettingsViewModel extends BaseViewModel {

  Observable<? extends CharSequence> actionViewTitleObservable(Context context);

  Observable<? extends CharSequence> actionViewSaveLabelObservable(Context context);

  Observable<Boolean> actionsEnabledObservable();

  Observable<Boolean> saveEnabledObservable();

  Observable<Boolean> actionIndeterminateVisibleObservable();

  Observable<Boolean> isEditingObservable();

  Observable<List> adapterDataSourceObservable();

  Observable<AddChildViewModel> addChildViewModelObservable();

  Observable<AddChildView> addChildViewObservable();

  Observable<Uri> uriObservable();

  Observable<? extends CharSequence> toastMessageObservable();

  Observable<Tuple2<DatePickerDialog.OnDateSetListener, Date>> selectDateTriggerObservable();

  Observable<Void> showRemoveChildDialogTriggerObservable();

  Observable<Void> backTriggerObservable();

  Observable<Child> addChildTriggerObservable();

  Observable<Child> saveChildTriggerObserable();

  void triggerBack();

  void triggerSave();

  void setSaving(boolean saving);

  void setError(Throwable throwable);

  void setSaveSuccess(User result);

  /**
   * Subscriber and Provider pass the settings view model stream from the object that owns it to
   * the objects that consume it.
   */
  interface Subscriber {
    void onAddChildSettingsViewModelProvided(Observable<AddChildSettingsViewModel> addChildSettingsViewModelObservable);
  }

  interface Provider {
    Observable<AddChildSettingsViewModel> addChildSettingsViewModelObservable();
  }

  final class Builder {

    private Child child;

    public Builder child(Child child) {
      this.child = child;
      return this;
    }

    /**
     * Creates a view model from the chosen child, which is null if child was never called, and
     * lets it write its state into the new Bundle. Only the Bundle is returned; the view model
     * object itself is discarded.
     */
    public Bundle build() {
      Bundle args = new Bundle();

      AddChildSettingsViewModelImpl viewModel = new AddChildSettingsViewModelImpl(child);
      viewModel.save(args);

      return args;
    }
  }

}
