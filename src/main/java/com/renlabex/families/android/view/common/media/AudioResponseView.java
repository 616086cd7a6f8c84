/*
 * Audio playback row with a seek bar, a play/pause button and a remaining-time label, all driven
 * by whichever AudioResponseViewModel was pushed last. setViewModel only feeds a BehaviorRelay,
 * and each stream subscribed in onAttachedToWindow switches to the newest model, so replacing the
 * model redirects every binding without resubscribing. Subscriptions end when the view detaches
 * through RxLifecycleAndroid.bindView. ButterKnife binds the child views in onFinishInflate, which
 * must happen before the streams touch them.
 */
package com.renlabex.families.android.view.common.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.StringUtils;
import com.renlabex.families.android.viewmodel.common.AudioResponseViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class AudioResponseView extends LinearLayout {
    @BindView(R.id.audio_seek_bar) SeekBar seekBar;
    @BindView(R.id.audio_time) TextView timeLabel;
    @BindView(R.id.audio_play_pause) ImageView playPause;

    // Holds the latest model and replays it to each new subscriber, so a model set before the view
    // attaches is still picked up on attach.
    private final BehaviorRelay<AudioResponseViewModel> viewModelRelay = BehaviorRelay.create();

    public AudioResponseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioResponseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setViewModel(AudioResponseViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only user-driven progress changes reach the model, and skip(1) drops the first value
        // this binding emits. Each change is paired with the model current at that moment through
        // take(1), so a seek always goes to the model then shown.
        RxSeekBar.userChanges(seekBar)
                .skip(1)
                .switchMap(progress ->
                        viewModelRelay.take(1)
                                .map(viewModel -> Tuple.create(viewModel, progress)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(viewModelAndProgress -> {
                    AudioResponseViewModel viewModel = viewModelAndProgress.first;
                    Integer progress = viewModelAndProgress.second;

                    viewModel.seekTo(progress);
                });

        // The seek bar's enabled state comes from the model's seek-enabled stream, kept separate
        // from the play/pause enabled state below; the next two streams set the bar's max to the
        // duration and its progress to the elapsed value.
        viewModelRelay.switchMap(AudioResponseViewModel::seekEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(seekBar));

        //noinspection ResultOfMethodCallIgnored
        viewModelRelay.switchMap(AudioResponseViewModel::durationObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(seekBar::setMax);

        //noinspection ResultOfMethodCallIgnored
        viewModelRelay.switchMap(AudioResponseViewModel::elapsedObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(seekBar::setProgress);

        viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(playPause));

        // distinctUntilChanged skips resetting the same drawable on repeated values; true shows
        // the pause icon and false the play icon.
        viewModelRelay.switchMap(AudioResponseViewModel::isPlaybackActiveObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(isPlaying ->
                        playPause.setImageResource(isPlaying
                                ? R.drawable.ic_response_pause
                                : R.drawable.ic_response_play));

        // Each click reads the model current at click time and toggles it. A click made before any
        // model is set waits for one, because take(1) on the relay waits for its first value.
        RxView.clicks(playPause)
                .switchMap(unused -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(AudioResponseViewModel::togglePlayPause);

        // The label shows remaining time, not elapsed. combineLatest recomputes duration minus
        // elapsed whenever either changes, clamped at 0, so an elapsed value past the duration
        // shows zero. For example, duration 90 and elapsed 30 give 60, which
        // StringUtils.stringForTime then formats. Nothing shows until both streams have emitted.
        viewModelRelay
                .switchMap(viewModel -> Observable.combineLatest(
                        viewModel.elapsedObservable(),
                        viewModel.durationObservable(),
                        (elapsed, duration) -> Math.max(duration - elapsed, 0)
                ))
                .distinctUntilChanged()
                .map(StringUtils::stringForTime)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(timeLabel));
    }
}
