/*
 * Turns a stream of Media lists into a shared stream of per-item child view models and exposes an
 * item count alongside. Each list emission builds one child per Media, and ReplayingShare lets
 * every subscriber see the same children, with the latest list replayed to late subscribers.
 * Children build their feature GIF once, derive an aspect ratio from the original size, and
 * forward clicks to an optional listener.
 */
package com.renlabex.families.android.viewmodel.media;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class ListMediaViewModelImpl extends BaseViewModelImpl implements ListMediaViewModel {
    /**
     * Receives the Media behind a clicked child; the listener may be null, in which case clicks
     * are ignored.
     */
    public interface MediaClickListener {
        void onMediaClicked(Media media);
    }

    private final Observable<List<ChildViewModel>> childMediaViewModelsObservable;
    private final Observable<Integer> mediaCountObservable;

    public ListMediaViewModelImpl(Observable<List<Media>> mediaListObservable,
                                  MediaClickListener mediaClickListener) {
        // Derives the count from the same list stream, so a stream that does not share its source
        // is subscribed once for the count and once for the children.
        this(mediaListObservable, mediaListObservable.map(CollectionUtils::size), mediaClickListener);
    }

    /**
     * Lets callers supply a count stream independent of the list stream's size.
     */
    public ListMediaViewModelImpl(Observable<List<Media>> mediaListObservable,
                                  Observable<Integer> mediaCountObservable,
                                  MediaClickListener mediaClickListener) {
        // Without the sharing step at the end, each subscriber would rebuild all children and
        // their GIFs for every list and receive distinct instances.
        this.childMediaViewModelsObservable = mediaListObservable
                .map(mediaList -> {
                    // Presized to the list length; one child per Media, in list order.
                    List<ChildViewModel> children = new ArrayList<>(CollectionUtils.size(mediaList));
                    for (Media media : mediaList) {
                        children.add(new ChildViewModelImpl(media, mediaClickListener));
                    }
                    return children;
                })
                .compose(ReplayingShare.instance());
        this.mediaCountObservable = mediaCountObservable;
    }

    @Override public Observable<Integer> mediaCountObservable() {
        return mediaCountObservable;
    }

    @Override public Observable<List<ChildViewModel>> childMediaViewModelsObservable() {
        return childMediaViewModelsObservable;
    }

    /**
     * View of one Media; every value except the GIF is read from the Media on each call.
     */
    private static final class ChildViewModelImpl extends BaseViewModelImpl implements ChildViewModel {
        private final Media media;

        private final Bitmap featureGif;
        private final MediaClickListener mediaClickListener;

        private ChildViewModelImpl(Media media, MediaClickListener mediaClickListener) {
            this.media = media;
            // The GIF is built eagerly, once per child, as part of handling the list emission;
            // empty or null featureGif text leaves it null.
            if (!TextUtils.isEmpty(media.featureGif())) {
                this.featureGif = MediaUtils.createFeatureGif(media);
            } else {
                this.featureGif = null;
            }
            this.mediaClickListener = mediaClickListener;
        }

        @Override public Bitmap featureGif() {
            return featureGif;
        }

        @Override public String featureUrl() {
            return media.featureUrl();
        }

        @Override public float ratio() {
            // When either dimension comes out as 0 from firstNonNull with a 0 default, the cell is
            // treated as square (ratio 1) instead of dividing by zero.
            if (Objects.firstNonNull(media.originalWidth(), 0) == 0
                    || Objects.firstNonNull(media.originalHeight(), 0) == 0) {
                return 1f;
            }

            // The float cast makes this a real division: 1920 by 1080 gives about 1.78 rather than
            // the integer 1.
            return (float) media.originalWidth() / media.originalHeight();
        }

        @Override public boolean isVideo() {
            // Exact match on the type string; a null type gives false.
            return TextUtils.equals(media.type(), "video");
        }

        @Override public void click() {
            // Local copy then null check: a null listener, as ArticleViewModelImpl passes, makes
            // clicks do nothing.
            MediaClickListener listener = mediaClickListener;
            if (listener != null) {
                listener.onMediaClicked(media);
            }
        }
    }
}
