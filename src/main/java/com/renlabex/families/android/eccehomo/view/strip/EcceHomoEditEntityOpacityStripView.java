/*
 * Keeps an adjustment strip in step with the selected entity's opacity and sends the user's
 * changes back to the view model. The shown value is the suggested alpha when one is present,
 * otherwise the entity's own alpha. Each adjustment change is paired with the current view model
 * and the selected entity, and then passed on as a suggestion.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.content.Context;
import android.util.AttributeSet;

import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public class EcceHomoEditEntityOpacityStripView extends EcceHomoAdjustStripView {

  public EcceHomoEditEntityOpacityStripView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public EcceHomoEditEntityOpacityStripView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onBindToViewModel(Observable<EcceHomoViewModel> viewModelObservable) {
    // A null suggested alpha means no suggestion is pending, so the entity's stored alpha is shown
    // instead; null selections are filtered out before they are combined.
    viewModelObservable.switchMap(viewModel -> Observable.combineLatest(viewModel.selectedEntityObservable().filter(RxUtils.nonNull()),
            viewModel.suggestedSelectedEntityAlphaObservable(),
            Tuple::create))
            .map(pair -> pair.second == null ? pair.first.getAlpha() : pair.second)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(setAdjustment());

    // take(1) forwards each adjustment once, to the entity selected at that moment, rather than
    // again on every later selection change.
    adjustmentChanges().switchMap(adjustment -> viewModelObservable
            .switchMap(viewModel -> Observable.combineLatest(Observable.just(viewModel),
                    viewModel.selectedEntityObservable().filter(RxUtils.nonNull()),
                    (vm, entity) -> Tuple.create(vm, entity, adjustment)).take(1)))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(tuple -> tuple.first.suggestEntityAlpha(tuple.second, tuple.third));
  }
}
