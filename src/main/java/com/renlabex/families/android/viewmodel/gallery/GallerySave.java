/*
 * Downloads gallery media on request and tracks which media are still being prepared. It listens
 * to the save trigger of whichever gallery galleryObservable last emitted, until the activity is
 * destroyed. Each save builds a download request off the main thread, enqueues it with
 * DownloadManager on the main thread and shows the save path. While that work runs, the media id
 * stays in pendingSaves. Each add or remove publishes the id, and preparingToSaveObservable turns
 * that into a true or false for each media.
 */
package com.renlabex.families.android.viewmodel.gallery;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Media;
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

public final class GallerySave {

    public static GallerySave with(
            @NonNull Activity activity,
            @NonNull Observable<ActivityEvent> lifecycle,
            @NonNull Observable<Gallery> galleryObservable
    ) {
        return new GallerySave(activity, lifecycle, galleryObservable);
    }

    private final Activity activity;
    private final Observable<ActivityEvent> lifecycle;
    private final Observable<Gallery> galleryObservable;

    private final Map<String, Subscription> pendingSaves;
    private final PublishSubject<String> pendingSavesChangedSubject;

    private GallerySave(
            Activity activity,
            Observable<ActivityEvent> lifecycle,
            Observable<Gallery> galleryObservable
    ) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.galleryObservable = galleryObservable;

        pendingSaves = new HashMap<>();
        pendingSavesChangedSubject = PublishSubject.create();

        // Subscribing starts in the constructor, so listening begins as soon as with() returns.
        bindToSaveActions();
    }

    private void bindToSaveActions() {
        // switchMap drops the previous gallery's triggers once a new gallery is emitted.
        galleryObservable.switchMap(Gallery::saveToDownloadsTriggeredObservable)
                .compose(RxLifecycle.bindUntilEvent(lifecycle, ActivityEvent.DESTROY))
                .subscribe(this::saveMedia);
    }

    private void saveMedia(Media media) {
        Subscription addedSubscription = MediaCaptureUtils
                .generateDownloadRequest(activity, media)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(() -> removePendingSave(media))
                .compose(RxLifecycle.bindUntilEvent(lifecycle, ActivityEvent.DESTROY))
                .subscribe(tuple -> {
                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    try {
                        // tuple.first is the request to enqueue and tuple.second fills the
                        // save-path message; an exception here is reported like a stream error.
                        downloadManager.enqueue(tuple.first);
                        CharSequence savePath = activity.getResources().getString(R.string.gallery_save_path, tuple.second);
                        Toast.makeText(activity, savePath, Toast.LENGTH_LONG).show();

                    } catch (Exception error) {
                        onSaveError(error);
                    }
                }, this::onSaveError);

        // Recorded after subscribe returns, keyed by media id.
        addPendingSave(media, addedSubscription);
    }

    private void addPendingSave(Media media, Subscription subscription) {
        pendingSaves.put(media.id(), subscription);
        pendingSavesChangedSubject.onNext(media.id());
    }

    private void removePendingSave(Media media) {
        pendingSaves.remove(media.id());
        pendingSavesChangedSubject.onNext(media.id());
    }

    private void onSaveError(Throwable error) {
        Timber.e(error, "Failed to save media");
        Toast.makeText(activity, R.string.gallery_save_error, Toast.LENGTH_SHORT).show();
    }

    public Observable<Boolean> preparingToSaveObservable(Media media) {
        // Starting with this media's id gives the subscriber the current state at once; afterwards
        // only changes for the same id pass, each mapped to whether a save is pending. Example:
        // subscribing before a save emits false, then true when it starts and false when it ends.
        return pendingSavesChangedSubject
                .startWith(media.id())
                .filter(pendingMediaId -> pendingMediaId.equals(media.id()))
                .map(pendingSaves::containsKey);
    }

    public interface Subscriber {
        void onGallerySaveProvided(Observable<GallerySave> gallerySaveObservable);
    }
}
