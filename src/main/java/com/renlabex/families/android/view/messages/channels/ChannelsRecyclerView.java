/*
 * Shows channels in a vertical list and asks the view model for the next page as the user scrolls
 * near the end. The view model arrives as an observable through onChannelsViewModelProvided, and a
 * subject flattens the latest one into a single stream that both the adapter and the scroll
 * listener read.
 */
package com.renlabex.families.android.view.messages.channels;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public final class ChannelsRecyclerView extends RxRecyclerView implements ChannelsViewModel.Subscriber {

    private final BehaviorSubject<Observable<ChannelsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * switchMap drops the earlier provided observable once a new one arrives, so only the latest
     * source emits; because the subject is a BehaviorSubject, a late subscriber still gets the
     * last one provided.
     */
    private final Observable<ChannelsViewModel> viewModelObservable = viewModelObservableSubject.switchMap(observableViewModel -> observableViewModel);
    private final LinearLayoutManager layoutManager;

    public ChannelsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        // The adapter gets the flattened stream rather than a view model, so it follows whichever
        // view model is current.
        ChannelsRecyclerAdapter adapter = new ChannelsRecyclerAdapter(viewModelObservable);
        setAdapter(adapter);
    }

    public ChannelsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override public void onChannelsViewModelProvided(Observable<ChannelsViewModel> viewModel) {
        viewModelObservableSubject.onNext(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        // Set up on each attach and ended by bindView on detach. Worked example: with 30 items the
        // filter passes once the last visible position reaches 22, and every passing scroll event
        // after that calls nextPage again. take(1) reads only the view model current at that
        // scroll.
        super.onAttachedToWindow();

        // Request the next page once the last visible item is within 8 items of the end
        com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView.scrollEvents(this)
                .filter(scroll -> (layoutManager.getItemCount() - 8) <= layoutManager.findLastVisibleItemPosition())
                .switchMap(scroll -> viewModelObservable.take(1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChannelsViewModel::nextPage);
    }
}
