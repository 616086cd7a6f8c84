/*
 * Horizontal strip of tool buttons backed by EcceHomoSelectArtworkToolbarRecyclerAdapter.
 * setViewModel pushes into a BehaviorSubject that feeds the adapter's tool list. While the view is
 * attached, the same subject also drives smooth scrolling to each position the current view model
 * requests.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkToolbarViewModel;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class EcceHomoSelectArtworkToolbarView extends RxRecyclerView {

    private final BehaviorSubject<SelectArtworkToolbarViewModel> viewModelSubject = BehaviorSubject.create();

    public EcceHomoSelectArtworkToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoSelectArtworkToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new EcceHomoSelectArtworkToolbarRecyclerAdapter(viewModelSubject));
    }

    public void setViewModel(SelectArtworkToolbarViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscribed on every attach and ended on detach by RxLifecycleAndroid.bindView. switchMap
        // follows only the newest view model, and the BehaviorSubject's replay covers a view model
        // set before attach.
        viewModelSubject.switchMap(SelectArtworkToolbarViewModel::scrollToPositionObservable)
                        .compose(RxLifecycleAndroid.bindView(this))
                        .subscribe(this::smoothScrollToPosition);
    }
}
