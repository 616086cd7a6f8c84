/*
 * Creates the ChildrenViewModel from saved state and publishes it through
 * childrenViewModelObservable for other components to subscribe to. When a CommonOnboardViewModel
 * arrives through onOnboardViewModelProvided, it is attached to the children model by calling
 * setOnboardViewModel. Both values pass through BehaviorSubjects, so late subscribers get the
 * current value and either side may arrive first.
 */
package com.renlabex.families.android.fragment.onboard.children;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.onboard.ChildrenViewModel;
import com.renlabex.families.android.viewmodel.onboard.CommonOnboardViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChildrenWorkerFragment extends BaseRetainedFragment
    implements ChildrenViewModel.Provider, CommonOnboardViewModel.Subscriber {

  private final BehaviorSubject<ChildrenViewModel> viewModelSubject = BehaviorSubject.create();
  private final BehaviorSubject<CommonOnboardViewModel> onboardViewModelSubject = BehaviorSubject.create();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // savedInstanceState is null on a first creation, so the factory is given either that null or
    // a restored bundle.
    ChildrenViewModel viewModel = ChildrenViewModel.with(savedInstanceState);
    viewModelSubject.onNext(viewModel);

    this.bindToOnboardViewModel();
  }

  @Override public Observable<ChildrenViewModel> childrenViewModelObservable() {
    // Returns the subject itself, so each subscriber receives the current model at once and sees
    // any later one.
    return viewModelSubject;
  }

  @Override public void onOnboardViewModelProvided(Observable<CommonOnboardViewModel> observable) {
    observable.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(onboardViewModelSubject::onNext);
  }

  private void bindToOnboardViewModel() {
    // combineLatest waits until both models exist, then calls setOnboardViewModel again for every
    // new value from either side.
    Observable.combineLatest(viewModelSubject, onboardViewModelSubject, Tuple::create)
        .compose(this.bindToLifecycle())
        .subscribe(tuple -> tuple.first.setOnboardViewModel(tuple.second));
  }
}
