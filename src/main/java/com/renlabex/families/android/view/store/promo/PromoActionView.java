/*
 * Shows a promo's price button, a back control and an animator page, all driven by the action view
 * model of whichever promo view model stream was provided last. Providers may call
 * onPromoViewModelProvided at any time. The BehaviorSubject keeps the latest stream, so
 * subscriptions made later on attach still receive it. Each attach subscribes the click and
 * display streams, and each of those subscriptions ends when the view detaches.
 */
package com.renlabex.families.android.view.store.promo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.store.promo.PromoActionViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PromoActionView extends FrameLayout implements PromoViewModel.Subscriber {
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.animator)
    ViewAnimator animator;
    @BindView(R.id.back)
    View back;

    /**
     * Holds the most recently provided stream and replays it to new subscribers, so a stream
     * provided before attach still reaches the bindings made later.
     */
    private final BehaviorSubject<Observable<PromoViewModel>> viewModelObservableSubject;
    private final Observable<PromoActionViewModel> viewModelObservable;

    public PromoActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModelObservableSubject = BehaviorSubject.create();
        // The first switchMap follows only the newest provided stream. The second maps each promo
        // view model to its action view model and drops emissions from the previous one.
        viewModelObservable = viewModelObservableSubject.switchMap(o -> o)
                .switchMap(PromoViewModel::actionViewModelObservable);
    }

    public PromoActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override public void onPromoViewModelProvided(Observable<PromoViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToViewModel();
    }

    private void bindToViewModel() {
        // Clicks that arrive before any action view model has emitted are dropped, because
        // withLatestFrom has nothing to pair them with.
        RxView.clicks(back)
                .withLatestFrom(viewModelObservable, (ignored, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(PromoActionViewModel::back);
        viewModelObservable.switchMap(PromoActionViewModel::showAnimatorIndexObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(animator::setDisplayedChild);
        viewModelObservable.switchMap(viewModel -> viewModel.priceObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(price));
        viewModelObservable.switchMap(PromoActionViewModel::buttonShowEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(price));
        // Each click subscribes afresh and purchases with the first action view model that
        // arrives. A further click before then cancels the pending wait through switchMap.
        RxView.clicks(price)
                .switchMap(o -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(viewModel -> viewModel.purchase());
    }
}
