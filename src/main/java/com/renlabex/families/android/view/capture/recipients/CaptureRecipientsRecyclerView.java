/*
 * A staggered vertical grid where the user picks which groups or friends can see a Moment. The
 * constructor reads the column count from a resource, builds the grid, and hands the adapter a
 * BehaviorSubject. View models supplied from outside are forwarded into that subject, and the
 * adapter observes it. Forwarding stops when the view detaches and restarts on the next attach.
 */
package com.renlabex.families.android.view.capture.recipients;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindInt;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * <p>View that allows users to select which groups and/or friends will be able to view
 * their Moment.</p>
 */
public final class CaptureRecipientsRecyclerView extends RxRecyclerView implements
        CaptureRecipientsViewModel.Subscriber {

    @BindInt(R.integer.share_capture_grid_span_count) int spanCount;

    private final BehaviorSubject<CaptureRecipientsViewModel> viewModelSubject;
    private final ViewModelForwarder<CaptureRecipientsViewModel> viewModelForwarder;
// ------------------------->> CONSTRUCTOR(S)
    public CaptureRecipientsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureRecipientsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must run before the layout manager is built, since spanCount keeps its default of zero
        // until the resource is bound.
        ButterKnife.bind(this);

        setLayoutManager(new StaggeredGridLayoutManager(spanCount,
                StaggeredGridLayoutManager.VERTICAL));

        viewModelSubject = BehaviorSubject.create();
        viewModelForwarder = new ViewModelForwarder<>(this, viewModelSubject);

        // The adapter subscribes to the subject, which replays the latest model, so a model that
        // arrives before the adapter subscribes is not lost.
        setAdapter(new CaptureRecipientsRecyclerAdapter(viewModelSubject));
    }
// ------------------------->> CAPTURE RECIPIENTS VIEW MODEL SUBSCRIBER
    @Override public void onCaptureRecipientsViewModelProvided(
            Observable<CaptureRecipientsViewModel> viewModelObservable) {

        // bindView stops forwarding view models when this view detaches; attaching starts it again.
        viewModelForwarder.forward(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts forwarding again if an earlier detach stopped it, so models keep arriving after
        // the view is reattached.
        viewModelForwarder.restartIfStopped();
    }
}
