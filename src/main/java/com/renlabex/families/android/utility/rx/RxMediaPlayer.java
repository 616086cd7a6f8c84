/*
 * Wraps an Android MediaPlayer's lifecycle in RxJava observables. from resolves a Media item into
 * a player whose data source is already set. play prepares that player on the io scheduler and
 * then streams (current position, duration) pairs until the completion listener fires. Ending that
 * stream stops, resets and releases the player, so a player passed to play cannot be used again
 * afterwards.
 */
package com.renlabex.families.android.utility.rx;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.MediaUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class RxMediaPlayer {
	public static Observable<MediaPlayer> from(Media media) {
		return MediaUtils.resolveMedia(media)
			.flatMap(resolved ->
				Observable.create(subscriber -> {
					MediaPlayer player = create();
					try {
						// If setDataSource throws IOException, the new player is released right
						// here, because no subscriber ever receives it and so nobody else could
						// release it.
						player.setDataSource(resolved.originalUrl());
						subscriber.onNext(player);
						subscriber.onCompleted();
					} catch (IOException e) {
						player.release();
						subscriber.onError(e);
					}
				}));
	}

	public static Observable<Tuple2<Integer, Integer>> play(MediaPlayer player) {
		return prepare(player).flatMap(RxMediaPlayer::stream);
	}

	public static Observable<MediaPlayer> prepare(MediaPlayer player) {
		return Observable.<MediaPlayer>create(subscriber -> {
			try {
				// prepare() blocks until the source is ready, which is why this observable is
				// subscribed on Schedulers.io().
				player.prepare();
				subscriber.onNext(player);
				subscriber.onCompleted();
			} catch (IOException e) {
				player.reset();
				player.release();
				subscriber.onError(e);
			}
		}).subscribeOn(Schedulers.io());
	}

	static MediaPlayer create() {
		MediaPlayer player = new MediaPlayer();
		player.setAudioAttributes(
			new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build()
		);
		return player;
	}

	static Observable<Tuple2<Integer, Integer>> stream(MediaPlayer player) {
		return Observable.create(subscriber -> {
			// The release hook is added before start(), so an unsubscribe arriving at any later
			// point still stops and frees the player.
			subscriber.add(Subscriptions.create(() -> {
				if (player.isPlaying()) {
					player.stop();
				}
				player.reset();
				player.release();
			}));

			player.start();
			// takeUntil ends the tick stream as soon as playback completes, and that completion
			// unsubscribes and triggers the release hook above.
			subscriber.add(
				RxMediaPlayer.ticks(player).takeUntil(RxMediaPlayer.complete(player)).subscribe(subscriber)
			);
		});
	}

	static Observable<Tuple2<Integer, Integer>> ticks(MediaPlayer player) {
		return Observable.interval(16, TimeUnit.MILLISECONDS)
			.map(tick -> Tuple.create(player.getCurrentPosition(), player.getDuration()));
	}

	static Observable<MediaPlayer> complete(MediaPlayer player) {
		return Observable.create(subscriber -> {
			player.setOnCompletionListener(mp -> {
				subscriber.onNext(mp);
				subscriber.onCompleted();
			});
		});
	}
}
