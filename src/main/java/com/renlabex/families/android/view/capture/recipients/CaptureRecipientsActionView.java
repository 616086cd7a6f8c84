/*
 * Save and back controls that send each click to the most recent recipients view model. Models
 * arrive through onCaptureRecipientsViewModelProvided and the forwarder writes them into a
 * BehaviorSubject. On each attach, the click streams of both controls are joined with that subject
 * and call triggerSave or triggerBack. The click subscriptions end when the view detaches, and a
 * later attach builds them again and restarts forwarding.
 */
package com.renlabex.families.android.view.capture.recipients;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * <p>Save and back actions for choosing the recipients of a Moment.</p>
 */
public final class CaptureRecipientsActionView extends RelativeLayout implements
        CaptureRecipientsViewModel.Subscriber {

    @BindView(R.id.save) View save;
    @BindView(R.id.back) View back;

    /**
     * Holds the latest forwarded view model, so a click pairs with whichever model arrived last.
     */
    private final BehaviorSubject<CaptureRecipientsViewModel> viewModelSubject;
    private final ViewModelForwarder<CaptureRecipientsViewModel> viewModelForwarder;
// ------------------------->> CONSTRUCTOR(S)
    public CaptureRecipientsActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureRecipientsActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        viewModelSubject = BehaviorSubject.create();
        viewModelForwarder = new ViewModelForwarder<>(this, viewModelSubject);
    }
// ------------------------->> RELATIVE LAYOUT
    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // Fills save and back from the inflated children. The click streams built in
        // bindToViewModel need both fields set.
        ButterKnife.bind(this);
    }
// ------------------------->> CAPTURE RECIPIENTS VIEW MODEL SUBSCRIBER
    @Override public void onCaptureRecipientsViewModelProvided(
            Observable<CaptureRecipientsViewModel> viewModelObservable) {

        // Each provided view model is held in a BehaviorSubject so clicks can pair with the latest
        // one. bindView ends this forwarding when the view detaches; attaching starts it again.
        viewModelForwarder.forward(viewModelObservable);
    }
// ------------------------->> VIEW BINDING
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The click subscriptions are made fresh on every attach because bindView ended the
        // earlier ones at the previous detach.
        bindToViewModel();
        viewModelForwarder.restartIfStopped();
    }

    private void bindToViewModel() {
        // withLatestFrom emits only once the subject holds a model, so a click made before any
        // model arrives is dropped, not queued.
        RxView.clicks(save)
                .withLatestFrom(viewModelSubject, (v, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureRecipientsViewModel::triggerSave);

        RxView.clicks(back)
                .withLatestFrom(viewModelSubject, (v, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureRecipientsViewModel::triggerBack);
    }
}
