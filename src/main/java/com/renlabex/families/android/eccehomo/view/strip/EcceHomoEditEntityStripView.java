/*
 * Shows the entity actions offered by the latest view model in an action strip. The list is
 * replaced each time the view model publishes a new set of actions.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.util.AttributeSet;

import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public class EcceHomoEditEntityStripView extends EcceHomoActionStripView {
  public EcceHomoEditEntityStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EcceHomoEditEntityStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onBindToViewModel(Observable<EcceHomoViewModel> viewModelObservable) {
    // switchMap, not flatMap: only the latest emitted view model's action stream stays subscribed
    // until the view detaches.
    viewModelObservable.switchMap(EcceHomoViewModel::availableEntityActionsObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setActions);
  }
}
