/*
 * Drives playback of one audio response. An internal state relay holds the requested state (idle,
 * pause, play or completed), and a media player is created and prepared from the first media item
 * only when that state first leaves idle. Toggle and seek requests, an external pause trigger and
 * player completion all feed the relays, while separate subscriptions keep the player's actual
 * playback in line with the requested state. The destroy trigger stops and releases the player,
 * empties the player relay and ends each internal subscription. The playing, seekability, duration
 * and elapsed outputs are all derived from the two relays.
 */
package com.renlabex.families.android.viewmodel.story;

import android.media.MediaPlayer;
import androidx.annotation.NonNull;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxMediaPlayer;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.AudioResponseViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

final class StoryShowAudioResponseViewModel extends BaseViewModelImpl implements AudioResponseViewModel {
    @NonNull private final Observable<Media> mediaObservable;

    /**
     * Empty until a prepared player arrives, and emptied again on destroy; every subscription that
     * needs the player keys off this relay.
     */
    @NonNull private final BehaviorRelay<Optional<MediaPlayer>> mediaPlayerRelay;
    @NonNull private final PublishRelay<Unit> requestToggleStateRelay;
    @NonNull private final PublishRelay<Integer> requestSeekToRelay;
    /**
     * Written by the toggle, pause-trigger and completion subscriptions; playback follows this
     * value, not the other way round.
     */
    @NonNull private final BehaviorRelay<Integer> internalStateRelay;

    private static final int INTERNAL_STATE_IDLE = 0;
    private static final int INTERNAL_STATE_PAUSE = 1;
    private static final int INTERNAL_STATE_PLAY = 2;
    private static final int INTERNAL_STATE_COMPLETED = 3;

    StoryShowAudioResponseViewModel(Observable<Media> mediaObservable, Observable<Unit> destroyTriggerObservable,
            Observable<Unit> pauseTriggerObservable, Action0 playAction) {

        this.mediaPlayerRelay = BehaviorRelay.create(Optional.empty());

        this.requestToggleStateRelay = PublishRelay.create();
        this.requestSeekToRelay = PublishRelay.create();

        this.mediaObservable = mediaObservable;
        this.internalStateRelay = BehaviorRelay.create(INTERNAL_STATE_IDLE);

        // NOTE: cleanup our player
        destroyTriggerObservable.take(1).subscribe(unit -> {
            // Runs once. The player is stopped only if it is playing, then reset and release free
            // it. Pushing an empty value returns the seek, duration and elapsed outputs to their
            // no-player values.
            mediaPlayerRelay.getValue().ifPresent((mediaPlayer) -> {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            });

            mediaPlayerRelay.call(Optional.empty());
        });

        // NOTE: if we transition to playing state, initiate player
        internalStateRelay.map(state -> state != INTERNAL_STATE_IDLE).distinctUntilChanged()
                .filter(active -> active)
                .take(1) // NOTE: lazy prepare
                .flatMap(active -> mediaObservable.take(1))
                .flatMap(RxMediaPlayer::from)
                .doOnNext(player -> {
                    // Reached only on the first switch away from IDLE, because of take(1). This
                    // early listener only logs, and returning false makes MediaPlayer go on to
                    // call its completion listener, as Android documents.
                    player.setOnErrorListener((mp, what, extra) -> {
                        Timber.e("MediaPlayerError(what= " + what + ", extra= " + extra + ")");

                        // NOTE: see OnErrorListener for details
                        return false;
                    });
                })
                .flatMap(RxMediaPlayer::prepare)
                .observeOn(AndroidSchedulers.mainThread())
                .map(Optional::of)
                .onErrorResumeNext(error -> {
                    // A failure to create or prepare the player leaves the relay empty for good,
                    // since this chain has already used its single trigger; a PLAY state then has
                    // no player to act on.
                    Timber.e(error, "Failed to prepare story audio media player");

                    return Observable.empty();
                })
                .takeUntil(destroyTriggerObservable)
                .subscribe(mediaPlayerRelay);

        // NOTE: capture error events
        mediaPlayerRelay.flatMap((optionalPlayer) -> {
            // Replaces the logging listener set during preparation with one that logs, emits a
            // unit and completes. Nothing consumes that unit, and the listener is removed when
            // this inner subscription ends.
            return optionalPlayer.map((player) -> {
                return Observable.create((Subscriber<? super Unit> subscriber) -> {
                    subscriber.add(Subscriptions.create(() -> {
                        player.setOnErrorListener(null);
                    }));

                    player.setOnErrorListener((mp, what, extra) -> {
                        if (!subscriber.isUnsubscribed()) {
                            Timber.e("MediaPlayerError(what= " + what + ", extra= " + extra + ")");

                            subscriber.onNext(Unit.unit());
                            subscriber.onCompleted();
                        }

                        // NOTE: see OnErrorListener for details
                        return false;
                    });
                });
            }).orElse(Observable.empty());
        }).takeUntil(destroyTriggerObservable).subscribe();

        // NOTE: ensure playback state matches request
        mediaPlayerRelay.switchMap((optionalMediaPlayer) -> {
            // switchMap restarts the pairing for each new player, and distinctUntilChanged on the
            // state keeps a repeated value from issuing player calls again.
            if (!optionalMediaPlayer.isPresent()) {
                return Observable.empty();
            } else {
                MediaPlayer mediaPlayer = optionalMediaPlayer.get();

                return internalStateRelay.distinctUntilChanged().map((state) -> Tuple.create(mediaPlayer, state));
            }
        }).takeUntil(destroyTriggerObservable).subscribe((statePair) -> {
            // playAction runs on every change to PLAY, even if the player is already playing.
            // IDLE and COMPLETED issue no player call.
            if (statePair.second == INTERNAL_STATE_PLAY) {
                playAction.call();

                // The isPlaying check stops a second PLAY from calling start on a running player;
                // after completion, MediaPlayer's start plays the clip again from its beginning.
                if (!statePair.first.isPlaying()) {
                    statePair.first.start();
                }
            } else if (statePair.second == INTERNAL_STATE_PAUSE) {
                if (statePair.first.isPlaying()) {
                    statePair.first.pause();
                }
            }
        });

        // NOTE: capture completion events
        mediaPlayerRelay.switchMap((optionalMediaPlayer) -> {
            // Turns the end of playback into COMPLETED on the state relay; a newer player or
            // destroy removes the listener. Example: a clip plays to its end, the state becomes
            // COMPLETED, isPlaybackActiveObservable emits false, and the next toggle maps
            // COMPLETED back to PLAY.
            if (!optionalMediaPlayer.isPresent()) {
                return Observable.empty();
            } else {
                MediaPlayer player = optionalMediaPlayer.get();

                return Observable.create((Subscriber<? super Integer> subscriber) -> {
                    subscriber.add(Subscriptions.create(() -> {
                        player.setOnCompletionListener(null);
                    }));

                    player.setOnCompletionListener((mp) -> {
                        subscriber.onNext(INTERNAL_STATE_COMPLETED);
                    });
                });
            }
        }).takeUntil(destroyTriggerObservable).subscribe(internalStateRelay);

        // NOTE: handle seek request
        requestSeekToRelay.switchMap(position -> mediaPlayerRelay.take(1).filter(Optional::isPresent).
                map(optionalMediaPlayer -> Tuple.create(optionalMediaPlayer.get(), position)))
                .takeUntil(destroyTriggerObservable)
                .subscribe((deliveryTuple) -> deliveryTuple.first.seekTo(deliveryTuple.second));

        // NOTE: handle pause trigger (only when playing)
        pauseTriggerObservable.switchMap((unit) -> internalStateRelay.take(1)
                .filter((state) -> state == INTERNAL_STATE_PLAY)
                .map((playState) -> INTERNAL_STATE_PAUSE))
                .takeUntil(destroyTriggerObservable)
                .subscribe(internalStateRelay);

        // NOTE: handle toggle requests
        requestToggleStateRelay.switchMap((unit) -> internalStateRelay.take(1))
                .map((state) -> {
                    // Each request reads the current state once: PLAY becomes PAUSE, while IDLE,
                    // PAUSE and COMPLETED become PLAY. The first PLAY from IDLE is also what
                    // starts player preparation. The pause trigger, by contrast, writes PAUSE only
                    // when the state is PLAY.
                    switch (state) {
                        case INTERNAL_STATE_PLAY:
                            return INTERNAL_STATE_PAUSE;
                        case INTERNAL_STATE_IDLE:
                        case INTERNAL_STATE_PAUSE:
                        case INTERNAL_STATE_COMPLETED:
                            return INTERNAL_STATE_PLAY;
                        default:
                            throw new IllegalArgumentException("Unexpected internal state " + state);
                    }
                })
                .takeUntil(destroyTriggerObservable)
                .subscribe(internalStateRelay);
    }

    @NonNull @Override public Observable<Boolean> isPlaybackActiveObservable() {
        // Only PLAY counts as active, so IDLE, PAUSE and COMPLETED all read as false; repeated
        // values are dropped.
        return internalStateRelay.map(state -> state == INTERNAL_STATE_PLAY).distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @NonNull @Override public Observable<Boolean> seekEnabledObservable() {
        // Seeking is enabled only while a prepared player sits in the relay.
        return mediaPlayerRelay.map(Optional::isPresent).distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @NonNull @Override public Observable<Integer> durationObservable() {
        return mediaPlayerRelay.map(optionalPlayer -> {
            // A missing player and a negative duration both report 0.
            return optionalPlayer.map(MediaPlayer::getDuration).filter(duration -> duration >= 0).orElse(0);
        }).distinctUntilChanged().compose(RxUtils.shortcutObserveOnMain());
    }

    @NonNull @Override public Observable<Integer> elapsedObservable() {
        // Without a player the elapsed time is 0. In PLAY the position is polled every 16 ms,
        // about 62 readings a second; in any other state it is read once. switchMap stops polling
        // at the next state change, and repeated readings are dropped.
        return mediaPlayerRelay.switchMap((optionalPlayer) -> {
            if (!optionalPlayer.isPresent()) {
                return Observable.just(0);
            }

            return internalStateRelay.switchMap((state) -> {
                MediaPlayer player = optionalPlayer.get();

                Func0<Integer> positionSource = player::getCurrentPosition;

                switch (state) {
                    case INTERNAL_STATE_PLAY:
                        return Observable.interval(16, TimeUnit.MILLISECONDS).map(elapsed -> positionSource.call());
                    default:
                        return Observable.just(positionSource.call());
                }
            });
        }).distinctUntilChanged().compose(RxUtils.shortcutObserveOnMain());
    }

    @Override public void seekTo(int position) {
        // Applies to whichever player the relay holds at that moment; without a prepared player
        // the request is dropped, not queued.
        requestSeekToRelay.call(position);
    }

    @Override public void togglePlayPause() {
        // Needs no player, so the first toggle from IDLE is what leads to preparation.
        requestToggleStateRelay.call(Unit.unit());
    }
}
