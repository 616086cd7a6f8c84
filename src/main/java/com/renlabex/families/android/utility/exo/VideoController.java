/*
 * Holds at most one MediaPlayer at a time, plus a Surface taken from the TextureView, and turns
 * the player's callbacks into RxJava subjects for callers to observe. onPrepare builds and wires a
 * player, setPlayWhenReady and seekTo steer it, and onRelease frees both the player and the
 * surface. The surface may arrive before or after the player, and whichever comes second attaches
 * it. The playback state lives in a BehaviorSubject that both the getter and the internal guards
 * read, so every transition goes through onNext.
 */
package com.renlabex.families.android.utility.exo;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Plays one video medium into a TextureView with the platform MediaPlayer and reports its state
 * as streams. Playback states: 1 idle (also after an error), 2 preparing, 3 buffering, 4 ready,
 * 5 ended.
 */
public final class VideoController implements TextureView.SurfaceTextureListener {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    /**
     * Told about buffering and rendering events of the player.
     */
    public interface InfoListener {
        void onInfo(int what, int extra);
    }

    /**
     * Told about errors the player reports and recovers from itself.
     */
    public interface InternalErrorListener {
        void onInternalError(int what, int extra);
    }

    private final TextureView textureView;
    /**
     * Seeded with idle, so getPlaybackState always has a value and a new subscriber gets the
     * current state at once.
     */
    private final BehaviorSubject<Integer> playbackStateSubject = BehaviorSubject.create(STATE_IDLE);
    private final PublishSubject<Tuple3<Integer, Integer, Float>> videoSizeSubject = PublishSubject.create();
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    /**
     * Seeded with 0, so the progress poll can compute a buffered position before the first
     * buffering update arrives.
     */
    private final BehaviorSubject<Integer> bufferedPercentSubject = BehaviorSubject.create(0);

    private MediaPlayer player;
    private Surface surface;
    private boolean playWhenReady;
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;

    public static VideoController with(TextureView textureView) {
        return new VideoController(textureView);
    }

    private VideoController(TextureView textureView) {
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
        // Covers a texture that is already usable when the controller is built; otherwise
        // onSurfaceTextureAvailable creates the surface later.
        if (textureView.isAvailable()) {
            surface = new Surface(textureView.getSurfaceTexture());
        }
    }

    /**
     * Releases any earlier player and prepares a new one for the medium's original URL.
     */
    public void onPrepare(Media media) {
        // Emits idle if a player existed, so observers see the old playback end before the new one
        // starts preparing.
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            playbackStateSubject.onNext(STATE_READY);
            // The flag is read only when preparation finishes, so a setPlayWhenReady call made
            // while preparing still takes effect here.
            if (playWhenReady) {
                mp.start();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) ->
                videoSizeSubject.onNext(Tuple.create(width, height, 1f)));
        player.setOnCompletionListener(mp -> playbackStateSubject.onNext(STATE_ENDED));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentSubject.onNext(percent));
        player.setOnInfoListener((mp, what, extra) -> {
            // Buffering start and end move the state between buffering and ready; other info codes
            // only reach the listener.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                playbackStateSubject.onNext(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                playbackStateSubject.onNext(STATE_READY);
            }
            if (infoListener != null) {
                infoListener.onInfo(what, extra);
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (internalErrorListener != null) {
                internalErrorListener.onInternalError(what, extra);
            }
            errorSubject.onNext(new Exception("Playback error " + what + "/" + extra));
            playbackStateSubject.onNext(STATE_IDLE);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener and the state stays idle instead of becoming ended.
            return true;
        });
        try {
            player.setDataSource(media.originalUrl());
            // With no surface yet, the player is prepared anyway and receives one in
            // onSurfaceTextureAvailable.
            if (surface != null) {
                player.setSurface(surface);
            }
            playbackStateSubject.onNext(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            errorSubject.onNext(e);
            playbackStateSubject.onNext(STATE_IDLE);
        }
    }

    public void onRelease() {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // && binds tighter than ||, so this returns when there is no player or the state is
        // neither ready nor buffering; while preparing, only the stored flag changes and the
        // prepared callback acts on it.
        if (player == null || getPlaybackState() != STATE_READY && getPlaybackState() != STATE_BUFFERING) {
            return;
        }
        if (playWhenReady && !player.isPlaying()) {
            player.start();
        } else if (!playWhenReady && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Seeking from the ended state makes the video ready again.
     */
    public void seekTo(long positionMs) {
        // The >= check admits only ready and ended, so seeks are ignored while idle, preparing or
        // buffering.
        if (player != null && getPlaybackState() >= STATE_READY) {
            player.seekTo((int) positionMs);
            if (getPlaybackState() == STATE_ENDED) {
                // Switching to ready first lets setPlayWhenReady pass its state guard and restart
                // playback if the flag is set.
                playbackStateSubject.onNext(STATE_READY);
                setPlayWhenReady(playWhenReady);
            }
        }
    }

    public int getPlaybackState() {
        return playbackStateSubject.getValue();
    }

    public Observable<Integer> playbackStateObservable() {
        // Drops repeated values, e.g. a buffering-end info that emits ready while the state is
        // already ready.
        return playbackStateSubject.distinctUntilChanged();
    }

    /**
     * Width, height and the pixel width-to-height ratio.
     */
    public Observable<Tuple3<Integer, Integer, Float>> videoSizeChangeObservable() {
        return videoSizeSubject;
    }

    public Observable<Throwable> errorObservable() {
        return errorSubject;
    }

    /**
     * Duration, position and buffered position in ms, read every 200 ms once the video is ready.
     */
    public Observable<Tuple3<Long, Long, Long>> playbackProgressObservable() {
        // Ticks start at once on the main thread, and the filter skips each tick until a player
        // exists and is ready or ended. The buffered position is duration times percent over 100,
        // multiplied first so the long division loses little, e.g. 120000 ms at 25 percent gives
        // 30000 ms.
        return Observable.interval(0, 200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(tick -> player != null && getPlaybackState() >= STATE_READY)
                .map(tick -> {
                    long duration = player.getDuration();
                    return Tuple.create(duration, (long) player.getCurrentPosition(),
                            duration * bufferedPercentSubject.getValue() / 100);
                });
    }

    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setInternalErrorListener(InternalErrorListener internalErrorListener) {
        this.internalErrorListener = internalErrorListener;
    }

    private void releasePlayer() {
        if (player != null) {
            // Only an existing player is released, so repeated calls emit no extra idle states.
            player.release();
            player = null;
            playbackStateSubject.onNext(STATE_IDLE);
        }
    }

    // TextureView.SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // A player that was prepared without a surface gets this one now.
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // Detaches the player before releasing the surface it draws to; returning true tells
            // TextureView it may release the SurfaceTexture itself.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
