/*
 * Plays one gallery video in a texture view, with a bottom bar holding play/pause, a seek bar,
 * position and remaining time, plus a spinner and an error view. onViewCreated reads the Media
 * from JSON arguments. It then creates a VideoController on the container's texture view and
 * subscribes every binding to the controller's state, size, progress and error streams before
 * onPrepare loads the media. Playback runs only when both playWhenReady (user or focus intent) and
 * isResumed (lifecycle) are true. updatePlayWhenReady pushes that result whenever either flag
 * changes. The shared Gallery drives the chrome and focus: the video autoplays once when this
 * media gains focus and pauses when another Media does.
 */
package com.renlabex.families.android.fragment.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.StringUtils;
import com.renlabex.families.android.utility.exo.VideoController;
import com.renlabex.families.android.utility.exo.VideoInfoLogger;
import com.renlabex.families.android.view.gallery.GalleryVideoContainer;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class GalleryVideoFragment extends BaseFragment implements Gallery.Subscriber {
    /**
     * Must match between newInstance and loadArgs.
     */
    private static final String BUNDLE_MEDIA = "GalleryVideoFragment.media";

    @BindView(R.id.video)            GalleryVideoContainer video;
    @BindView(R.id.bottom_chrome)    View bottomChrome;
    @BindView(R.id.play_pause)       TextView playPauseButton;
    @BindView(R.id.seek)             SeekBar seek;
    @BindView(R.id.position)         TextView position;
    @BindView(R.id.remaining)        TextView remaining;
    @BindView(R.id.indeterminate)    View indeterminate;
    @BindView(R.id.error)            View error;

    /**
     * Background taps are not replayed. bindToVideoTaps combines them with the latest Gallery.
     */
    private final PublishSubject<View>                backgroundTapSubject     = PublishSubject.create();
    private final BehaviorSubject<Gallery>            gallerySubject           = BehaviorSubject.create();
    /**
     * Emits true on each size change. combineLatest in bindChromeVisibility waits for it, so the
     * bar cannot slide in before the first size arrives.
     */
    private final BehaviorSubject<Boolean>            videoSizeHasChangedSubject = BehaviorSubject.create();

    /**
     * Set by loadArgs. The focus filters compare it with equals, and onErrorClicked retries with
     * it.
     */
    private       Media                               media;
    /**
     * Null until loadController runs, which is why the click handlers and updatePlayWhenReady
     * check it.
     */
    private       VideoController                     videoController;
    /**
     * Limits autoplay to one attempt per fragment instance. autoPlayIfUninterrupted and
     * restoreControllerState set it.
     */
    private       boolean                             hasAttemptedAutoplay;
    private       boolean                             playWhenReady;
    private       boolean                             isResumed;

    public static GalleryVideoFragment newInstance(final Media media) {
        final GalleryVideoFragment fragment = new GalleryVideoFragment();
        final Bundle args = new Bundle();
        args.putString(BUNDLE_MEDIA, JsonUtils.toJson(media));
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_gallery_video);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. loadArgs must set media before loadController passes it to onPrepare
        // and to the focus filters.
        loadArgs(getArguments());
        loadController(savedInstanceState);
        bindToVideoTaps();
    }

    /**
     * Reads the video media from the arguments.
     *
     * @param args passed when the Fragment is initialised
     */
    private void loadArgs(Bundle args) {
        media = JsonUtils.fromJson(args.getString(BUNDLE_MEDIA), Media.class);
    }

    /**
     * Should occur after {@link #loadArgs} which provides the necessary media object.
     *
     * @param savedInstanceState passed in to restore state
     */
    private void loadController(Bundle savedInstanceState) {
        videoController = VideoController.with(video.getTextureView());
        // This must run before autoPlayIfUninterrupted subscribes. The cached Gallery can emit
        // focus at once, and the restored flag has to be set already.
        restoreControllerState(savedInstanceState);
        videoSizeChanges();
        attachLogging();
        bindChromeVisibility();
        bindSeekBar();
        bindIndeterminateVisibility();
        bindPlaybackError();
        bindPlayPause();
        automateUiHiding();
        autoPlayIfUninterrupted();
        autoPauseOnFocusLoss();

        // Every binding above is subscribed by now, so each is in place before preparing starts
        // the controller's emissions.
        videoController.onPrepare(media);

    }

    /**
     * Bound until DESTROY so the Gallery survives view recreation in the behavior subject.
     */
    @Override public void onGalleryProvided(final Observable<Gallery> gallery) {
        gallery.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(gallerySubject::onNext);
    }

    /**
     * Any non-null saved state means the fragment is being recreated. Marking autoplay as
     * attempted stops it from starting playback again by itself. The play intent itself is not
     * restored and starts false.
     */
    private void restoreControllerState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        hasAttemptedAutoplay = true;
    }

    /**
     * Each size also marks videoSizeHasChangedSubject. The aspect ratio is first times third
     * divided by second. When second is 0, it falls back to 1f instead of dividing by zero.
     */
    private void videoSizeChanges() {
        videoController.videoSizeChangeObservable()
                .compose(bindToLifecycle())
                .doOnNext(videoSize -> videoSizeHasChangedSubject.onNext(true))
                .map(videoSize -> videoSize.second == 0
                        ? 1f
                        : (videoSize.first * videoSize.third) / videoSize.second)
                .subscribe(video::setAspectRatio);
    }

    /**
     * The logger receives states, sizes and errors, and is also registered as the controller's
     * info and internal-error listener. Only Throwables that are Exceptions reach onError, because
     * of the filter and cast.
     */
    private void attachLogging() {
        final VideoInfoLogger logger = new VideoInfoLogger();

        videoController.playbackStateObservable()
                .compose(bindToLifecycle())
                .subscribe(logger::onStateChanged);

        videoController.videoSizeChangeObservable()
                .compose(bindToLifecycle())
                .subscribe(videoSize -> logger.onVideoSizeChanged(videoSize.first, videoSize.second,
                        videoSize.third));

        videoController.errorObservable()
                .compose(bindToLifecycle())
                .filter(throwable -> throwable instanceof Exception)
                .cast(Exception.class)
                .subscribe(logger::onError);

        videoController.setInfoListener(logger);
        videoController.setInternalErrorListener(logger);
    }

    /**
     * The slide-in and slide-out both run for 400 ms, with decelerate and accelerate curves of
     * factor 2. The out position is gallery_toolbar_height pixels down. The last stream jumps
     * there with no animation.
     */
    private void bindChromeVisibility() {
        // The chrome state is shared and replayed by the three uses below. CHROME_STATE_VISIBLE
        // brings the bar in, CHROME_STATE_ENTRY leaves it, and any other state moves it out.
        final Observable<Integer> chromeState = gallerySubject.compose(bindToLifecycle())
                .flatMap(gallery -> gallery.chromeStateObservable())
                .compose(ReplayingShare.instance());

        // Move the UI into view once the video size is known and the chrome state is
        // CHROME_STATE_VISIBLE.
        Observable.combineLatest(videoSizeHasChangedSubject, chromeState, (videoSizeHasChanged, galleryChrome) -> galleryChrome)
                .filter(galleryChrome -> galleryChrome == Gallery.CHROME_STATE_VISIBLE)
                .compose(bindToLifecycle())
                .subscribe(state -> bottomChrome.animate().translationY(0f)
                        .setDuration(400)
                        .setInterpolator(new DecelerateInterpolator(2f))
                        .start());

        // Move the UI out of view for any chrome state other than CHROME_STATE_ENTRY and
        // CHROME_STATE_VISIBLE.
        chromeState.filter(state -> state != Gallery.CHROME_STATE_ENTRY && state != Gallery.CHROME_STATE_VISIBLE)
                .compose(bindToLifecycle())
                .subscribe(state -> bottomChrome.animate()
                        .translationY(getResources().getDimensionPixelSize(R.dimen.gallery_toolbar_height))
                        .setDuration(400)
                        .setInterpolator(new AccelerateInterpolator(2f))
                        .start());

        // Move the UI out of view at once on the Integer.MIN_VALUE playback state.
        videoController.playbackStateObservable()
                .compose(bindToLifecycle())
                .filter(state -> state == Integer.MIN_VALUE)
                .map(state -> getResources().getDimensionPixelSize(R.dimen.gallery_toolbar_height))
                .subscribe(bottomChrome::setTranslationY);
    }

    /**
     * The error view is shown only in playback state STATE_IDLE. Tapping it prepares the media
     * again.
     */
    private void bindPlaybackError() {
        // Every state other than STATE_IDLE sets GONE, so the error view hides as soon as a
        // re-prepare moves the state on.
        videoController.playbackStateObservable()
                .compose(bindToLifecycle())
                .map(integer -> integer == VideoController.STATE_IDLE)
                .map(aBoolean -> aBoolean ? View.VISIBLE : View.GONE)
                .subscribe(error::setVisibility);
    }

    /**
     * The spinner is shown only in playback states STATE_PREPARING and STATE_BUFFERING.
     */
    private void bindIndeterminateVisibility() {
        // Visibility is reset on each state emission, so the spinner always reflects the latest
        // state.
        videoController.playbackStateObservable()
                .compose(bindToLifecycle())
                .map(state -> state == VideoController.STATE_BUFFERING || state == VideoController.STATE_PREPARING)
                .map(aBoolean -> aBoolean ? View.VISIBLE : View.GONE)
                .subscribe(indeterminate::setVisibility);
    }

    private void bindSeekBar() {
        // The tuple's first value drives the max and the remaining time, the second the progress
        // and position, and the third the secondary progress. The stream is observed on the main
        // thread because every subscriber touches views. ReplayingShare lets the five subscribers
        // share one upstream and hands the latest tuple to late ones.
        final Observable<Tuple3<Long, Long, Long>> progress = videoController.playbackProgressObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ReplayingShare.instance());

        // SeekBar gets a max of at least 1. For example, a duration of 0 before it is known gives
        // a max of 1. Long.intValue keeps the low 32 bits, so values above Integer.MAX_VALUE wrap.
        progress.compose(bindToLifecycle())
                .map(data -> data.first)
                .map(duration -> Math.max(duration, 1)) // at least 1
                .distinctUntilChanged()
                .map(Long::intValue)
                .subscribe(seek::setMax);

        // distinctUntilChanged skips redundant setProgress calls when the position has not moved.
        progress.compose(bindToLifecycle())
                .map(data -> data.second)
                .distinctUntilChanged()
                .map(Long::intValue)
                .subscribe(seek::setProgress);

        progress.compose(bindToLifecycle())
                .map(data -> data.third)
                .distinctUntilChanged()
                .map(Long::intValue)
                .subscribe(seek::setSecondaryProgress);

        // Unlike the seek bar streams, the label is set on every emission, even when it has not
        // changed.
        progress.compose(bindToLifecycle())
                .map(data -> data.second)
                .map(StringUtils::stringForTime)
                .subscribe(position::setText);

        // Remaining is first minus second. For example, 90000 and 30000 give 60000, which is
        // formatted by stringForTime and prefixed with "-".
        progress.compose(bindToLifecycle())
                .map(durationAndPosition -> durationAndPosition.first - durationAndPosition.second)
                .map(StringUtils::stringForTime)
                .map(str -> "-" + str)
                .subscribe(remaining::setText);

        // Only changes made by the user are sent to seekTo, in the same units as the progress set
        // above.
        RxSeekBar.userChanges(seek)
                .compose(bindToLifecycle())
                .subscribe(videoController::seekTo);
    }

    /**
     * The label follows the stored intent, but it is recomputed only when the playback state
     * emits. STATE_ENDED shows the replay label.
     */
    private void bindPlayPause() {
        videoController.playbackStateObservable()
                .compose(bindToLifecycle())
                .map(state -> {
                    // Any state except STATE_ENDED shows pause or play according to the stored
                    // intent.
                    if (state != VideoController.STATE_ENDED) {
                        return willPlayWhenReady()
                                ? R.string.mtf_pause
                                : R.string.mtf_play;
                    } else {
                        // STATE_ENDED takes precedence over the intent.
                        return R.string.mtf_replay;
                    }
                })
                .map(this::getString)
                .subscribe(playPauseButton::setText);
    }

    /**
     * take(1) reads the combined value once and completes. If no Gallery has been provided, or the
     * controller has not emitted a state, nothing is emitted and the tap is dropped.
     */
    @OnClick(R.id.background)
    public void onBackgroundClicked(final View backgroundView) {
        if (videoController != null) {
            // The condition is read once per tap. The tap is forwarded when the UI can be hidden
            // or the chrome state is not CHROME_STATE_VISIBLE, so hidden chrome can be shown again.
            Observable.combineLatest(canHideUiObservable(videoController),
                    gallerySubject.flatMap(gallery -> gallery.chromeStateObservable()),
                    (canHide, chrome) -> canHide || chrome != Gallery.CHROME_STATE_VISIBLE)
                    .take(1)
                    .filter(canToggle -> canToggle)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(canToggle -> backgroundTapSubject.onNext(backgroundView));
        }
    }

    @OnClick(R.id.play_pause)
    public void onPlayPauseClicked() {
        // Clicks can arrive before loadController or after release, so the null check guards the
        // controller.
        if (videoController != null) {
            // In playback state STATE_ENDED a press restarts from the start and plays.
            if (videoController.getPlaybackState() == VideoController.STATE_ENDED) {
                setPlayWhenReady(true);
                videoController.seekTo(0);
            } else {
                // This only flips the intent. The label catches up on the controller's next state
                // emission.
                setPlayWhenReady(!willPlayWhenReady());
            }
        }
    }

    @OnClick(R.id.error)
    public void onErrorClicked() {
        // Retries by preparing the same media again.
        if (videoController != null && media != null) {
            videoController.onPrepare(media);
        }
    }

    private void automateUiHiding() {
        // Debounce forwards a value only after it has stood for 3 seconds, so any change within
        // that time restarts the wait. Debounce emits off the main thread, hence observeOn before
        // the gallery is touched. CHROME_STATE_GONE hides the bottom chrome.
        canHideUiObservable(videoController)
                .debounce(3, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .filter(canHide -> canHide)
                .observeOn(AndroidSchedulers.mainThread())
                .map(canHide -> Gallery.CHROME_STATE_GONE)
                .subscribe(state -> gallerySubject.take(1)
                        .subscribe(gallery -> gallery.chromeStateObserver().onNext(state)));
    }

    /**
     * switchMap follows only the latest Gallery's focus, and non-Media focus values are skipped.
     * The flag is set in doOnNext, so a later emission of the same focus will not restart a video
     * the user has paused. This relies on Media.equals matching the parsed copy.
     */
    private void autoPlayIfUninterrupted() {
        gallerySubject.switchMap(gallery -> gallery.currentFocusObservable()
                .filter(focus -> focus instanceof Media))
                .compose(bindToLifecycle())
                .filter(focus -> focus.equals(media))
                .filter(focus -> !hasAttemptedAutoplay)
                .doOnNext(featured -> hasAttemptedAutoplay = true)
                .subscribe(o -> setPlayWhenReady(true));
    }

    private void autoPauseOnFocusLoss() {
        // Any other Media taking focus clears the play intent. Non-Media focus values neither
        // pause nor play.
        gallerySubject.switchMap(gallery -> gallery.currentFocusObservable()
                .filter(focus -> focus instanceof Media))
                .compose(bindToLifecycle())
                .filter(focus -> !focus.equals(media))
                .subscribe(o -> setPlayWhenReady(false));
    }

    // A background tap switches the chrome state from CHROME_STATE_VISIBLE to CHROME_STATE_GONE,
    // and from any other state to CHROME_STATE_VISIBLE.
    private void bindToVideoTaps() {
        // take(1) reads the state at tap time, so writing the new state back does not feed the
        // flatMap again.
        Observable.combineLatest(gallerySubject, backgroundTapSubject, (gallery, view) -> gallery)
                .flatMap(gallery -> gallery.chromeStateObservable().take(1)
                        .map(state -> state == Gallery.CHROME_STATE_VISIBLE)
                        .map(shouldHide -> shouldHide ? Gallery.CHROME_STATE_GONE : Gallery.CHROME_STATE_VISIBLE)
                        .map(state -> Tuple.create(gallery, state)))
                .compose(bindToLifecycle())
                .subscribe(gallery -> gallery.first.chromeStateObserver().onNext(gallery.second));
    }

    /**
     * True only while the chrome state is CHROME_STATE_VISIBLE, this media has focus, the playback
     * state is STATE_READY and the intent is to play. willPlayWhenReady is read when a source
     * emits, not observed.
     */
    private Observable<Boolean> canHideUiObservable(final VideoController videoController) {
        // Emits only after all three sources have emitted. Each call makes new subscriptions to
        // the Gallery and the controller: once from automateUiHiding and once per tap in
        // onBackgroundClicked.
        return Observable.combineLatest(
                gallerySubject.flatMap(gallery -> gallery.chromeStateObservable()),
                gallerySubject.flatMap(gallery -> gallery.currentFocusObservable()),
                videoController.playbackStateObservable(),
                (chrome, focus, state) -> chrome == Gallery.CHROME_STATE_VISIBLE
                        && focus.equals(media)
                        && state == VideoController.STATE_READY
                        && willPlayWhenReady());
    }

    @Override public void onResume() {
        super.onResume();
        // Resuming restores playback if the intent is still set, without running autoplay again.
        setResumed(true);
    }

    @Override public void onPause() {
        // The flag is cleared before super, so the controller is told not to play while the
        // fragment is paused.
        setResumed(false);
        super.onPause();
    }

    @Override public void onDestroyView() {
        if (videoController != null) {
            // The controller is released with the view. A new view gets a new controller in
            // loadController.
            videoController.onRelease();
        }
        super.onDestroyView();
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        // Stores the intent. Actual playback also depends on isResumed.
        this.playWhenReady = playWhenReady;
        updatePlayWhenReady();
    }

    private boolean willPlayWhenReady() {
        return playWhenReady;
    }

    private void setResumed(boolean resumed) {
        // Changes only the lifecycle half and leaves the intent as it is.
        isResumed = resumed;
        updatePlayWhenReady();
    }

    private void updatePlayWhenReady() {
        if (videoController != null) {
            // Plays only when both flags are true. For example, intent true while paused gives
            // false, and resuming then gives true.
            videoController.setPlayWhenReady(playWhenReady && isResumed);
        }
    }
}
