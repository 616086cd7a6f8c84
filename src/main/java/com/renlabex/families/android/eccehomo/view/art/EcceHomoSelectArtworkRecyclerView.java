/*
 * Vertical staggered grid of artwork that sizes its column count to its own width. View models
 * pushed through setViewModel go into a BehaviorSubject shared with
 * EcceHomoSelectArtworkRecyclerAdapter, which receives the latest one whenever it subscribes.
 * onMeasure recomputes the span count after each measure pass.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerViewModel;
import com.renlabex.families.android.view.recycler.RxRecyclerView;

import rx.subjects.BehaviorSubject;

public final class EcceHomoSelectArtworkRecyclerView extends RxRecyclerView {

    private final BehaviorSubject<SelectArtworkRecyclerViewModel> viewModelSubject = BehaviorSubject.create();

    @BindDimen(R.dimen.ecce_homo_select_artwork_min_width) int minColumnWidth;

    private final StaggeredGridLayoutManager layoutManager;

    public EcceHomoSelectArtworkRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoSelectArtworkRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the first onMeasure, so that minColumnWidth already holds the resource
        // dimension in pixels when the span count is computed.
        ButterKnife.bind(this);

        // Four spans is only a starting value; onMeasure replaces it once the real width is known.
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        setAdapter(new EcceHomoSelectArtworkRecyclerAdapter(getContext(), viewModelSubject));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Update the span count based on this view's measured width.
        int spanCount = Math.max(1, getMeasuredWidth() / minColumnWidth);
        // Setting the count only when it changes avoids extra relayout requests on every measure
        // pass.
        if (layoutManager.getSpanCount() != spanCount) {
            layoutManager.setSpanCount(spanCount);
        }
    }

    public void setViewModel(SelectArtworkRecyclerViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }
}
