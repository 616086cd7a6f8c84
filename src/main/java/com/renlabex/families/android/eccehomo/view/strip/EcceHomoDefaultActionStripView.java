/*
 * Concrete action strip whose buttons always mirror the available actions of the newest view
 * model.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.util.AttributeSet;

import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public class EcceHomoDefaultActionStripView extends EcceHomoActionStripView {

  public EcceHomoDefaultActionStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EcceHomoDefaultActionStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onBindToViewModel(Observable<EcceHomoViewModel> viewModel) {
    // switchMap drops the previous view model's action stream when a new view model arrives, and
    // bindView ends the subscription on detach; every emitted list rebuilds all buttons through
    // setActions.
    viewModel
        .switchMap(EcceHomoViewModel::availableActionsObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setActions);
  }
}
