/*
 * Hosts the store screen. A fragment that provides StoreViewModel streams pushes its stream into a
 * subject, and the activity flattens the latest stream into one shared viewModelObservable.
 * Subscriber fragments and the custom toolbar receive that observable. The activity turns the view
 * model's back, routing and finish requests into onBackPressed, Routing.route and finish.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.store.StoreWorkerFragment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.store.StoreViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class StoreActivity extends ToolbarActivity {
  private final BehaviorSubject<Observable<StoreViewModel>> viewModelObservableSubject;
  private final Observable<StoreViewModel> viewModelObservable;

  public StoreActivity() {
    this.viewModelObservableSubject = BehaviorSubject.create();
    // switchMap drops the previous provider's stream when a new one arrives, so only the latest
    // provider's models reach subscribers.
    this.viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store);
    loadView();
    loadWorkers();
    bindToViewModel();
  }

  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof StoreViewModel.Subscriber) {
      ((StoreViewModel.Subscriber) fragment).onStoreViewModelProvided(viewModelObservable);
    }
    if (fragment instanceof StoreViewModel.Provider) {
      viewModelObservableSubject.onNext(((StoreViewModel.Provider) fragment).storeViewModelObservable());
    }
  }

  @Override protected String getScreenName() {
    return "artwork_store";
  }

  private void loadView() {
    setCustomToolbarLayout(R.layout.action_bar_store);
    Optional.of(getCustomToolbarLayout())
        .map(view -> (StoreViewModel.Subscriber) view)
        .ifPresent(subscriber -> subscriber.onStoreViewModelProvided(viewModelObservable));
  }

  private void loadWorkers() {
    addWorkerFragment(StoreWorkerFragment.class);
  }

  private void bindToViewModel() {
    // Each switchMap follows whichever view model is current, and bindToLifecycle ends the
    // subscription with the activity.
    viewModelObservable.switchMap(StoreViewModel::backTriggerObservable)
        .compose(bindToLifecycle())
        .subscribe(v -> onBackPressed());
    viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindToLifecycle())
        .subscribe(tuple -> Routing.route(this, tuple.first, tuple.second));
    viewModelObservable.switchMap(StoreViewModel::finishObservable)
        .compose(bindToLifecycle())
        .subscribe(v -> finish());
  }

}
