/*
 * Vertical list for the store's categories that receives store view-model streams through the
 * Subscriber callback. Each provided stream is pushed into a BehaviorSubject and flattened with
 * switchMap. The adapter therefore follows only the most recently provided stream, and it still
 * gets the latest one if it subscribes after the stream was provided.
 */
package com.renlabex.families.android.view.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.store.StoreViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ArtworkCategoriesRecyclerView extends RxRecyclerView implements StoreViewModel.Subscriber {

    /**
     * Keeps the latest provided stream for subscribers that arrive later.
     */
    private final BehaviorSubject<Observable<StoreViewModel>> viewModelObservableSubject;
    private final Observable<StoreViewModel> viewModelObservable;

    public ArtworkCategoriesRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArtworkCategoriesRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewModelObservableSubject = BehaviorSubject.create();
        // Flattens to the values of the newest provided stream only; older streams are dropped.
        viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(new ArtworkCategoriesRecyclerAdapter(viewModelObservable));
    }

    @Override
    public void onStoreViewModelProvided(final Observable<StoreViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
