/*
 * Hosts the teach-me index screen. A worker fragment provides a TeachMeIndexViewModel stream, and
 * the activity flattens the latest one into viewModelObservable. That observable is shared with
 * the custom toolbar view and with subscriber fragments. The model's back stream drives
 * onBackPressed.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.dashboard.activities.TeachMeIndexWorkerFragment;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TeachMeIndexActivity extends ToolbarActivity {
  private final BehaviorSubject<Observable<TeachMeIndexViewModel>> viewModelObservableSubject;
  private final Observable<TeachMeIndexViewModel> viewModelObservable;

  public TeachMeIndexActivity() {
    super();
    this.viewModelObservableSubject = BehaviorSubject.create();
    // switchMap means that only the most recently provided stream feeds subscribers.
    this.viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teach_me_index);
    setCustomToolbarLayout(R.layout.action_bar_teach_me_index);
    ((TeachMeIndexViewModel.Subscriber) getCustomToolbarLayout())
        .onTeachMeIndexViewModelProvided(viewModelObservable);
    addWorkerFragment(TeachMeIndexWorkerFragment.class);
    bindToViewModel();
  }

  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof TeachMeIndexViewModel.Provider) {
      viewModelObservableSubject.onNext(((TeachMeIndexViewModel.Provider) fragment).teachMeIndexViewModelObservable());
    }
    if (fragment instanceof TeachMeIndexViewModel.Subscriber) {
      ((TeachMeIndexViewModel.Subscriber) fragment).onTeachMeIndexViewModelProvided(viewModelObservable);
    }
  }

  @Override public void onPointerCaptureChanged(boolean hasCapture) {
    super.onPointerCaptureChanged(hasCapture);
  }

  @Override public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override protected String getScreenName() {
    return null;
  }

  private void bindToViewModel() {
    // A back request can come from any current model, and it stops following a model once that
    // model is replaced.
    viewModelObservable.switchMap(TeachMeIndexViewModel::backObservable)
        .compose(bindToLifecycle())
        .subscribe(v -> onBackPressed());
  }

}
