/*
 * Shows a full-screen takeover whose view model stream comes from a worker fragment, with the
 * latest provided stream flattened into viewModelObservable. Back presses, routing requests and
 * finishing all pass through the view model. onBackPressed never calls super, so the screen closes
 * only when the model's finish stream emits.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.engagment.TakeoverWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.engagment.TakeoverViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class TakeoverActivity extends BaseActivity {
  private final BehaviorSubject<Observable<TakeoverViewModel>> viewModelObservableSubject;
  private final Observable<TakeoverViewModel> viewModelObservable;
  private final PublishSubject<Void> backSubject;

  public TakeoverActivity() {
    this.viewModelObservableSubject = BehaviorSubject.create();
    this.viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);
    // Bridges onBackPressed into the Rx chain built in bindToViewModel.
    this.backSubject = PublishSubject.create();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addWorkerFragment(TakeoverWorkerFragment.class);
    setContentView(R.layout.activity_takeover);
    bindToViewModel();
    // These flags let the layout extend behind the system bars while keeping insets stable.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof TakeoverViewModel.Subscriber) {
      ((TakeoverViewModel.Subscriber) fragment).onTakeoverViewModelProvided(viewModelObservable);
    }
    if (fragment instanceof TakeoverViewModel.Provider) {
      viewModelObservableSubject.onNext(((TakeoverViewModel.Provider) fragment).takeoverViewModelObservable());
    }
  }

  // Back presses are delegated to the view model instead of finishing directly.
  @Override public void onBackPressed() {
    // The subject is typed Void, so null is the only value it can emit.
    backSubject.onNext(null);
  }

  @Override protected String getScreenName() {
    return "takeover";
  }

  private void bindToViewModel() {
    // Each press takes the current model once. If no model exists yet, the press waits, and a
    // newer press cancels an older one that is still waiting, because of switchMap.
    backSubject.switchMap(v -> viewModelObservable.take(1))
        .compose(bindToLifecycle())
        .subscribe(TakeoverViewModel::onBackPressed);
    viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(tuple -> Routing.route(this, tuple.first, tuple.second));
    viewModelObservable.switchMap(TakeoverViewModel::finishObservable)
        .compose(bindToLifecycle())
        .subscribe(v -> finish());
  }

}
