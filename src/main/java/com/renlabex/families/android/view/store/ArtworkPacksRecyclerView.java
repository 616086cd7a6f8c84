/*
 * Horizontal list inside a category row that receives its category view model directly through
 * setViewModel. The model goes into a BehaviorSubject, so the adapter gets the latest one whenever
 * it subscribes.
 */
package com.renlabex.families.android.view.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.store.ArtworkCategoryViewModel;

import rx.subjects.BehaviorSubject;

public final class ArtworkPacksRecyclerView extends RxRecyclerView {

    private final BehaviorSubject<ArtworkCategoryViewModel> viewModelSubject;

    public ArtworkPacksRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArtworkPacksRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewModelSubject = BehaviorSubject.create();

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Repeats are filtered by identity (==), not equals, so only a different instance starts a
        // new pack stream.
        setAdapter(new ArtworkPacksRecyclerAdapter(viewModelSubject.distinctUntilChanged((a, b) -> a == b)));
    }

    public void setViewModel(final ArtworkCategoryViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }
}
