/*
 * A title bar with a back control, both driven by a view model that arrives as an observable. The
 * observable goes to a ViewModelForwarder, which feeds viewModelSubject. Each time the view is
 * attached, back clicks are paired with the latest model to call triggerBack, and the title text
 * follows the current model's title stream. Both bindings end when the view detaches. The back and
 * title views are bound by ButterKnife in onFinishInflate, so attaching must come after inflation.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureSelectEnMasseActionView extends FrameLayout
        implements CaptureSelectEnMasseViewModel.Subscriber {

    /**
     * A BehaviorSubject replays the latest model, so bindings made on a later attach see the
     * current model at once.
     */
    private final BehaviorSubject<CaptureSelectEnMasseViewModel> viewModelSubject =
            BehaviorSubject.create();
    private final ViewModelForwarder<CaptureSelectEnMasseViewModel> viewModelForwarder =
            new ViewModelForwarder<>(this, viewModelSubject);
    @BindView(R.id.back) View back;
    @BindView(R.id.title) TextView title;

    public CaptureSelectEnMasseActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CaptureSelectEnMasseActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override public void onCaptureSelectEnMasseViewModelProvided(
            Observable<CaptureSelectEnMasseViewModel> viewModelObservable) {
        viewModelForwarder.forward(viewModelObservable);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToViewModel();
        viewModelForwarder.restartIfStopped();
    }

    private void bindToViewModel() {
        // withLatestFrom drops clicks made before any model has been emitted, so triggerBack is
        // never called without a model.
        RxView.clicks(back)
                .withLatestFrom(viewModelSubject, (_void, viewModel) -> viewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureSelectEnMasseViewModel::triggerBack);

        // switchMap drops the previous model's title stream when a new model arrives, so an old
        // title can't overwrite the new one.
        viewModelSubject.switchMap(viewModel -> viewModel.actionViewTitleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));
    }
}
