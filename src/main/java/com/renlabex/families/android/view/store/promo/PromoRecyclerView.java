/*
 * Recycler view for the promo list, laid out as a vertical staggered grid with as many columns as
 * fit the measured width at the minimum column width. onPromoViewModelProvided pushes a new stream
 * into a BehaviorSubject, and switchMap follows only the latest one. The adapter built in the
 * constructor reads that same flattened stream.
 */
package com.renlabex.families.android.view.store.promo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PromoRecyclerView extends RxRecyclerView implements PromoViewModel.Subscriber {

    @BindDimen(R.dimen.promo_image_min_width) int minColumnWidth;

    private final BehaviorSubject<Observable<PromoViewModel>> viewModelObservableSubject;
    private final Observable<PromoViewModel> viewModelObservable;
    private final StaggeredGridLayoutManager layoutManager;

    public PromoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModelObservableSubject = BehaviorSubject.create();
        viewModelObservable = viewModelObservableSubject.switchMap(o -> o);
        // Resolves minColumnWidth here, before the first measure needs it. The grid starts at 4
        // columns until then.
        ButterKnife.bind(this);
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        setAdapter(new PromoRecyclerAdapter(viewModelObservable));
    }

    public PromoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // For example, a measured width of 1080 with a minimum of 300 gives 3 columns, and a width
        // below the minimum gives 0, which is raised to 1. minColumnWidth must be nonzero, since
        // it is the divisor.
        int maxSpanCount = Math.max(1, getMeasuredWidth() / minColumnWidth);
        if (layoutManager.getSpanCount() != maxSpanCount) {
            layoutManager.setSpanCount(maxSpanCount);
        }
    }

    @Override public void onPromoViewModelProvided(Observable<PromoViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
