/*
 * View whose back control forwards clicks to the current store view model's back. Provided
 * view-model streams are held in a BehaviorSubject and flattened with switchMap, so clicks pair
 * with the newest model. Views are bound after inflation, and the click subscription starts on
 * attach and is tied to the view's lifecycle.
 */
package com.renlabex.families.android.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.store.StoreViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class StoreActionView extends FrameLayout implements StoreViewModel.Subscriber {

    @BindView(R.id.back)
    View back;

    private final BehaviorSubject<Observable<StoreViewModel>> viewModelObservableSubject;
    private final Observable<StoreViewModel> viewModelObservable;

    public StoreActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewModelObservableSubject = BehaviorSubject.create();
        // This constructor repeats the setup of the three-argument one rather than delegating, so
        // both must be kept in step.
        viewModelObservable = viewModelObservableSubject.switchMap(o -> o);
    }

    public StoreActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewModelObservableSubject = BehaviorSubject.create();
        viewModelObservable = viewModelObservableSubject.switchMap(o -> o);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binds back after inflation; onAttachedToWindow reads that field, so this must run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // withLatestFrom ignores clicks until some store view model has been emitted, and after
        // that sends each click to the newest model.
        RxView.clicks(back) //
                .withLatestFrom(viewModelObservable, (aVoid, viewModel) -> viewModel) //
                .compose(RxLifecycleAndroid.bindView(this)) //
                .subscribe(StoreViewModel::back);
    }

    @Override
    public void onStoreViewModelProvided(final Observable<StoreViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
