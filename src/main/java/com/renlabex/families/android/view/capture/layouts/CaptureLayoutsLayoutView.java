/*
 * Lays out a variable number of CaptureLayoutsImageView tiles at positions taken from the layout
 * view model, scaled to fit the available space while keeping the output aspect ratio. The layout
 * view model arrives through the Subscriber callback, flattened to the newest one. Its output size
 * triggers a relayout, and its image view models decide how many tiles exist. prepareForCount adds
 * or removes tiles, reusing removed ones, before each tile gets its model. onMeasure turns
 * positions into pixel bounds stored in LayoutParams, and onLayout places tiles exactly there.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.layouts.Layout;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsLayoutViewModel;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureLayoutsLayoutView extends ViewGroup implements CaptureLayoutsViewModel.Subscriber
{
    private final BehaviorSubject<Observable<CaptureLayoutsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<CaptureLayoutsLayoutViewModel> viewModelObservable;

    private final List<CaptureLayoutsImageView> imageViews = new ArrayList<>();
    private final List<CaptureLayoutsImageView> scrapImageViews = new ArrayList<>();

    /**
     * Starts empty, which makes onMeasure fall back to the default measurement until a layout view
     * model supplies a size.
     */
    private Size outputSize = new Size(0, 0);

    public CaptureLayoutsLayoutView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CaptureLayoutsLayoutView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        viewModelObservable = viewModelObservableSubject.switchMap(vmo -> vmo).switchMap(CaptureLayoutsViewModel::layoutViewModelObservable);
    }

    @Override
    public boolean shouldDelayChildPressedState()
    {
        return false;
    }

    @Override
    public void onCaptureLayoutsViewModelProvided(final Observable<CaptureLayoutsViewModel> viewModelObservable)
    {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        bindToViewModel();
    }

    private void bindToViewModel()
    {
        viewModelObservable.map(CaptureLayoutsLayoutViewModel::outputSize)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(outputSize -> {
                    this.outputSize = outputSize;
                    requestLayout();
                });

        viewModelObservable.map(CaptureLayoutsLayoutViewModel::imageViewModels)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(imageViewModels -> {
                    // The tile count must match first, because the loop indexes imageViews by the
                    // model list's indices.
                    prepareForCount(imageViewModels.size());

                    for (int index = 0; index < imageViewModels.size(); index++) {
                        imageViews.get(index).setViewModel(imageViewModels.get(index));
                    }

                    requestLayout();

                    // Change animations are only enabled once the first set of image views is in place.
                    if (getLayoutTransition() == null) {
                        // Adds the CHANGING type so that tiles which move or resize within the
                        // group are animated too.
                        final LayoutTransition layoutTransition = new LayoutTransition();
                        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
                        setLayoutTransition(layoutTransition);
                    }
                });
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // With no output size there is no ratio to fit, so the default ViewGroup measurement is
        // used.
        if (outputSize.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);

        float scaleFactor;

        // Output aspect ratio as width over height; for example, 1000x500 gives 2.
        final float heightScale = (float) outputSize.getWidth() / (float) outputSize.getHeight();
        final float calculatedHeight = width / heightScale;
        // Fits by width when the height that width implies fits, and otherwise by height. With an
        // 800x600 space and a ratio of 2, height 400 fits, so scaleFactor is 0.8 and the group is
        // 800x400. With 800x300, 400 does not fit, so scaleFactor is 300/500 = 0.6 and the width
        // becomes 600.
        if (calculatedHeight < height) {
            scaleFactor = width / (float) outputSize.getWidth();
            height = calculatedHeight;
        } else {
            scaleFactor = height / (float) outputSize.getHeight();
            width = height * heightScale;
        }

        for (final CaptureLayoutsImageView imageView : imageViews) {
            final Layout.Position position = imageView.position();
            // Each tile must have a positive width and height in output units, and position() also
            // throws if the tile has no view model yet.
            if (position.right - position.left <= 0 || position.bottom - position.top <= 0) {
                throw new IllegalArgumentException("Position == " + position);
            }

            final LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            // Output coordinates scale to pixels by truncation; with scaleFactor 0.8, a left of
            // 500 becomes 400.
            layoutParams.left = (int) ((float) position.left * scaleFactor);
            layoutParams.top = (int) ((float) position.top * scaleFactor);
            layoutParams.right = (int) ((float) position.right * scaleFactor);
            layoutParams.bottom = (int) ((float) position.bottom * scaleFactor);

            imageView.measure(MeasureSpec.makeMeasureSpec(layoutParams.right - layoutParams.left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(layoutParams.bottom - layoutParams.top, MeasureSpec.EXACTLY)
                             );
        }

        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
    {
        // Bounds come from the LayoutParams filled in onMeasure, so tiles are placed relative to
        // this group and the passed edges are not used.
        for (CaptureLayoutsImageView imageView : imageViews) {
            final LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            imageView.layout(layoutParams.left, layoutParams.top, layoutParams.right, layoutParams.bottom);
        }
    }

    private void prepareForCount(final int count)
    {
        // A layout view model with no images is rejected here.
        if (count <= 0) {
            throw new IllegalArgumentException("Asked to prepare for layout with 0 images");
        }

        if (count == imageViews.size()) {
            return;
        }

        if (count > imageViews.size()) {
            // We need more image views.
            while (count != imageViews.size()) {
                final CaptureLayoutsImageView imageView;
                if (scrapImageViews.size() > 0) {
                    // Reuses the most recently scrapped tile first; a scrapped tile keeps the
                    // LayoutParams it was given at creation.
                    imageView = scrapImageViews.remove(scrapImageViews.size() - 1);
                } else {
                    imageView = new CaptureLayoutsImageView(getContext());
                    imageView.setLayoutParams(generateDefaultLayoutParams());
                }

                addView(imageView);
                imageViews.add(imageView);
            }
        } else {
            // We have too many image views.
            while (count != imageViews.size()) {
                final CaptureLayoutsImageView imageView = imageViews.remove(imageViews.size() - 1);
                removeView(imageView);
                // Clearing the model keeps the tile from replaying its old model when it is reused
                // and attached again before the new one is set.
                imageView.setViewModel(null);
                scrapImageViews.add(imageView);
            }
        }
    }

    @Override
    protected CaptureLayoutsLayoutView.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p)
    {
        return new LayoutParams(p);
    }

    @Override
    protected CaptureLayoutsLayoutView.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p)
    {
        return p instanceof LayoutParams;
    }

    /**
     * Holds a tile's pixel bounds relative to this group, written in onMeasure and read in
     * onLayout.
     */
    protected static class LayoutParams extends ViewGroup.LayoutParams
    {
        private int left;
        private int top;
        private int right;
        private int bottom;

        public LayoutParams(final ViewGroup.LayoutParams source)
        {
            super(source);
        }

        public LayoutParams(final int width, final int height)
        {
            super(width, height);
        }
    }
}
