/*
 * The action bar for editing a moment, showing a title, a back control, and a forward label with a
 * progress indicator, all driven by the latest edit-moment view model. View models arrive as a
 * stream handed to the forwarder, which pushes them into a BehaviorSubject, and each binding
 * switches to the newest model. Views are bound in onFinishInflate. The bindings are made on every
 * attach and end on detach through the lifecycle transform.
 */
package com.renlabex.families.android.view.capture.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.capture.CaptureEditMomentViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class CaptureMomentActionView extends RelativeLayout
        implements CaptureEditMomentViewModel.Subscriber {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.back) View back;
    @BindView(R.id.forward) TextView forward;
    @BindView(R.id.forward_indeterminate) View forwardIndeterminate;

    /**
     * Holds the current view model, so bindings made on attach receive it at once.
     */
    private final BehaviorSubject<CaptureEditMomentViewModel> viewModelSubject =
            BehaviorSubject.create();
    private final ViewModelForwarder<CaptureEditMomentViewModel> viewModelForwarder =
            new ViewModelForwarder<>(this, viewModelSubject);

    public CaptureMomentActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureMomentActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCaptureEditMomentViewModelProvided(Observable<CaptureEditMomentViewModel> viewModelObservable) {
        // Forwarding stops when the view detaches; attaching starts it again. Meanwhile the subject
        // keeps its last value but takes no new ones.
        viewModelForwarder.forward(viewModelObservable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bindings made here end on detach, so each attach builds one fresh set rather than adding
        // to an old one.
        bindToViewModel();
        // Resumes forwarding after a detach, so new view models reach the subject again.
        viewModelForwarder.restartIfStopped();
    }

    private void bindToViewModel() {
        // switchMap drops the title stream of a replaced view model.
        viewModelSubject
                .switchMap(viewModel -> viewModel.actionViewTitleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        viewModelSubject
                .switchMap(viewModel -> viewModel.forwardActionLabelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(forward));

        // withLatestFrom pairs a tap with the current view model; taps made before any model
        // arrives are dropped.
        RxView.clicks(back)
                .withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureEditMomentViewModel::triggerBack);

        RxView.clicks(forward)
                .withLatestFrom(viewModelSubject, (aVoid, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureEditMomentViewModel::triggerNext);

        viewModelSubject
                .switchMap(CaptureEditMomentViewModel::actionsEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(enabled -> {
                    // While actions are disabled the indicator shows and forward cannot be tapped;
                    // enabling hides the indicator and allows the tap again.
                    forwardIndeterminate.setVisibility(enabled ? GONE : VISIBLE);
                    forward.setEnabled(enabled);
                });
    }
}
