/*
 * Binds an adjustment strip to the view model's filter adjustment coefficient. The control is
 * seeded once with the first coefficient. Every later change the user makes goes to whichever view
 * model is current when the change happens.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.util.AttributeSet;

import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public class EcceHomoFilterAdjustStripView extends EcceHomoAdjustStripView {
  public EcceHomoFilterAdjustStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EcceHomoFilterAdjustStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onBindToViewModel(Observable<EcceHomoViewModel> viewModelObservable) {
    // Only the first coefficient is applied; later emissions do not move the control.
    viewModelObservable.switchMap(EcceHomoViewModel::suggestingFilterAdjustmentCoefficientObservable)
            .take(1)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(setAdjustment());

    // Each adjustment reads the view model stream once, so the suggestion goes to the latest view
    // model and the inner subscription then completes.
    adjustmentChanges().switchMap(adjustment -> viewModelObservable.take(1)
            .map(viewModel -> Tuple.create(viewModel, adjustment)))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(tuple -> tuple.first.suggestFilterAdjustmentCoefficient(tuple.second));
  }
}
