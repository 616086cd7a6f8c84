/*
 * A horizontal strip that builds its adapter from three inputs: a SpringSystem, a
 * MotionPointListener, and a FilterViewModel taken from the latest observable passed to
 * setViewModelObservable. Each setter, and each view model emission while attached, calls
 * updateAdapter. updateAdapter installs a new adapter when all three inputs are present and clears
 * it when any is missing.
 */
package com.renlabex.families.android.eccehomo.view.filter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.viewmodel.filter.FilterViewModel;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoFilterStripRecyclerView extends RxRecyclerView {
    /**
     * Replays the last observable given, so one set before the view is attached still takes effect
     * on attach.
     */
    private final BehaviorSubject<Observable<FilterViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * switchMap drops the previous source each time a new observable is set, so only the newest
     * one supplies view models.
     */
    private final Observable<FilterViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);

    private EcceHomoFilterStripButtonHolder.MotionPointListener motionPointListener;
    private SpringSystem springSystem;
    private FilterViewModel viewModel;

    public EcceHomoFilterStripRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoFilterStripRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setHasFixedSize(true);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToEcceHomo();
    }

    private void bindToEcceHomo() {
        // Subscribed on every attach and ended by the view lifecycle binding when the view
        // detaches.
        viewModelObservable
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(viewModel -> {
                    this.viewModel = viewModel;
                    updateAdapter();
                });
    }

    public void setSpringSystem(SpringSystem springSystem) {
        this.springSystem = springSystem;
        updateAdapter();
    }

    public void setViewModelObservable(Observable<FilterViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    private void updateAdapter() {
        if (springSystem != null && viewModel != null && motionPointListener != null) {
            // A fresh adapter each time, so a change to any one input rebuilds every button.
            setAdapter(new EcceHomoFilterStripRecyclerAdapter(viewModel, springSystem, motionPointListener));
        } else if (getAdapter() != null) {
            setAdapter(null);
        }
    }

    public void setMotionPointListener(EcceHomoFilterStripButtonHolder.MotionPointListener motionPointListener) {
        this.motionPointListener = motionPointListener;
        updateAdapter();
    }
}
