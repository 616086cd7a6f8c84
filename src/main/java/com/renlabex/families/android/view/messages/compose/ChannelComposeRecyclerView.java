/*
 * Shows the cells of a compose screen in a vertical list once a ChannelComposeViewModel stream is
 * supplied through onChannelComposeViewModelProvided. The supplied stream is held in a
 * BehaviorSubject and flattened twice with switchMap. The first pass switches to the newest
 * supplied stream, and the second switches to that model's collection view model. The resulting
 * observable goes to a ChannelComposeRecyclerAdapter created in the constructor.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeCollectionViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelComposeRecyclerView extends RxRecyclerView implements ChannelComposeViewModel.Subscriber {
    /**
     * Holds a stream rather than a model, so a caller can swap the whole source. The most recently
     * supplied stream replaces the previous one.
     */
    private final BehaviorSubject<Observable<ChannelComposeViewModel>> viewModelObservableSubject = BehaviorSubject.create();

    private final Observable<ChannelComposeCollectionViewModel> viewModelObservable;

    public ChannelComposeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelComposeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Built before any stream is supplied, it emits nothing until
        // onChannelComposeViewModelProvided is called. This lets the adapter subscribe early.
        viewModelObservable = viewModelObservableSubject.switchMap(viewModelObservable -> viewModelObservable)
            .switchMap(ChannelComposeViewModel::collectionViewModelObservable);

        // Vertical and not reversed, so the first cell appears at the top.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(new ChannelComposeRecyclerAdapter(viewModelObservable));
    }

    @Override
    public void onChannelComposeViewModelProvided(Observable<ChannelComposeViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
