/*
 * A tappable header entry showing a label and an icon from a ResponsesHeaderItemViewModel.
 * setViewModel pushes into a BehaviorRelay, and the streams subscribed on attach switch to the
 * newest model and end when the view detaches. The view's own enabled state follows the model, and
 * taps reach the model only while it is enabled.
 */
package com.renlabex.families.android.view.common.responses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderItemViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ResponsesHeaderItemView extends LinearLayout {
    @BindView(R.id.label) TextView label;
    @BindView(R.id.icon) ImageView icon;

    // Replays the last model to each new subscriber, so setting it before attachment still takes
    // effect.
    private final BehaviorRelay<ResponsesHeaderItemViewModel> viewModelRelay = BehaviorRelay.create();

    public ResponsesHeaderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResponsesHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setViewModel(ResponsesHeaderItemViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The model receives this view's Context to build its label text.
        viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextViewCompat.text(label));

        //noinspection ResultOfMethodCallIgnored
        viewModelRelay.switchMap(ResponsesHeaderItemViewModel::imageResIdObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(icon::setImageResource);

        // Sets the enabled state of the whole item view, not just one child.
        viewModelRelay
                .switchMap(EnabledViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(this));

        // Click listening is switched on and off with the enabled flag: while it is false the
        // inner stream is empty, so taps are not forwarded. distinctUntilChanged keeps a repeated
        // true from restarting the click subscription. Each forwarded tap reads the current model
        // and calls tapped on it.
        viewModelRelay
                .switchMap(EnabledViewModel::enabledObservable)
                .distinctUntilChanged()
                .switchMap(enabled -> enabled
                        ? RxView.clicks(this)
                        : Observable.empty())
                .switchMap(unused -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ResponsesHeaderItemViewModel::tapped);
    }
}
