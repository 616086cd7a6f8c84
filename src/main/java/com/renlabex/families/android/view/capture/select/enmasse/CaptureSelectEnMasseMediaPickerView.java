/*
 * A recycler view that lays out the media picker as a vertical staggered grid. The span count and
 * gutter come from resources. View model observables passed in are kept in a subject, flattened to
 * the latest one, and mapped to its collection view model. The adapter created in the constructor
 * subscribes to that stream.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.view.recycler.StaggeredGridGutterDecoration;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseCollectionViewModel;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureSelectEnMasseMediaPickerView extends RxRecyclerView
        implements CaptureSelectEnMasseViewModel.Subscriber {

    /**
     * Because this is a BehaviorSubject, the adapter still receives an observable that was
     * provided before it subscribed.
     */
    private final BehaviorSubject<Observable<CaptureSelectEnMasseViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<CaptureSelectEnMasseCollectionViewModel> viewModelObservable =
            viewModelObservableSubject
                    .switchMap(viewModelObservable -> viewModelObservable)
                    .map(CaptureSelectEnMasseViewModel::collectionViewModel);

    public CaptureSelectEnMasseMediaPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = context.getResources();
        int spanCount = resources.getInteger(R.integer.capture_content_media_picker_span_count);
        int gutterSize =
                resources.getDimensionPixelSize(R.dimen.capture_content_media_picker_gutter_size);
        // Half the gutter goes on each side. For example, a 16px gutter adds 8px to the left and
        // right padding.
        int gutterInset = gutterSize / 2;

        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        addItemDecoration(new StaggeredGridGutterDecoration(spanCount, gutterSize));

        // With a fixed size, item changes don't cause the recycler itself to be measured again.
        setHasFixedSize(true);
        setAdapter(new CaptureSelectEnMasseMediaPickerRecyclerAdapter(viewModelObservable));

        setPadding(getPaddingLeft() + gutterInset, getPaddingTop(),
                getPaddingRight() + gutterInset, getPaddingBottom());
        // Turning off clipping lets items scroll through the side padding instead of being cut at
        // it.
        setClipToPadding(false);
    }

    public CaptureSelectEnMasseMediaPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override public void onCaptureSelectEnMasseViewModelProvided(
            Observable<CaptureSelectEnMasseViewModel> viewModelObservable) {
        // Each call replaces the stream that the adapter follows.
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
