/*
 * Shares gallery media with other apps. Each share request from the current gallery downloads the
 * media file in the background, then opens the system chooser with an ACTION_SEND intent.
 * Downloads in progress are tracked in a map keyed by media id. Each add or remove publishes that
 * id on a subject, so per-media observers can show a preparing state. The trigger stream and each
 * download stop at the activity's DESTROY event, and the constructor subscribes at once, so an
 * instance listens from the moment it is created.
 */
package com.renlabex.families.android.viewmodel.gallery;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.FileProvider;
import com.renlabex.families.android.utility.MediaCaptureUtils;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class GalleryShare {

    @SuppressWarnings("TypeMayBeWeakened")
    public interface Subscriber {
        void onGalleryShareProvided(Observable<GalleryShare> galleryShareObservable);
    }

    public static GalleryShare with(Context context, Observable<ActivityEvent> lifecycle, Observable<Gallery> galleryObservable) {
        return new GalleryShare(context, lifecycle, galleryObservable);
    }

    private final Context context;
    private final Observable<ActivityEvent> lifecycle;
    private final Observable<Gallery> galleryObservable;
    /**
     * Download subscriptions still running, keyed by media id; a key's presence is what
     * preparingToShareObservable reports as true.
     */
    private final Map<String, Subscription> pendingShares;
    /**
     * Carries only the id whose entry was just added or removed; listeners re-read pendingShares
     * to learn the state.
     */
    private final PublishSubject<String> pendingSharesChangedSubject;

    private GalleryShare(Context context, Observable<ActivityEvent> lifecycle, Observable<Gallery> galleryObservable) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.galleryObservable = galleryObservable;
        pendingShares = new HashMap<>();
        pendingSharesChangedSubject = PublishSubject.create();

        bindToShareActions();
    }

    private void bindToShareActions() {
        galleryObservable
                .switchMap(Gallery::shareExternalTriggeredObservable)
                .compose(RxLifecycle.bindUntilEvent(lifecycle, ActivityEvent.DESTROY))
                .subscribe(this::shareMedia);
    }

    private void shareMedia(Media media) {
        // The download runs on the io scheduler and the result is handled on the main thread,
        // where the chooser activity is started; the pending entry is removed when this
        // subscription ends by completion, error or DESTROY.
        Subscription shareSubscription = MediaCaptureUtils.downloadImage(context, media)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(() -> removePendingShare(media))
                .compose(RxLifecycle.bindUntilEvent(lifecycle, ActivityEvent.DESTROY))
                .subscribe(file -> {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(media.contentType());
                    // The file is handed over as a content URI built with the share authority
                    // string, and the intent carries the media's own content type.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getResources().getString(R.string.share_authority), file));
                    context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.gallery_share_intent_chooser)));
                }, this::onShareError);

        // Recorded right after subscribing, so the preparing state for this id turns true while
        // the download runs.
        addPendingShare(media, shareSubscription);
    }

    private void addPendingShare(Media media, Subscription subscription) {
        pendingShares.put(media.id(), subscription);
        pendingSharesChangedSubject.onNext(media.id());
    }

    private void removePendingShare(Media media) {
        pendingShares.remove(media.id());
        pendingSharesChangedSubject.onNext(media.id());
    }

    private void onShareError(Throwable error) {
        Timber.e(error, "Failed to share media");
        Toast.makeText(context, R.string.gallery_share_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Emits this media's current state first through startWith, then a fresh value on each add or
     * remove of its id, ignoring other ids; subscribed before a share of media "a", it yields
     * false, true, false.
     */
    public Observable<Boolean> preparingToShareObservable(Media media) {
        return pendingSharesChangedSubject
                .startWith(media.id())
                .filter(id -> id.equals(media.id()))
                .map(pendingShares::containsKey);
    }

}
