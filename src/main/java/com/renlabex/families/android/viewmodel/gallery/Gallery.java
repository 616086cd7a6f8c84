/*
 * Shared in-memory state for a media gallery screen, kept in BehaviorSubjects so new subscribers
 * get the latest value: the media shown, the current media, what holds focus and how the chrome is
 * shown. Builder prepares the launch bundle, trimming long lists to a remotely configured limit
 * around the start item. with() rebuilds a Gallery from saved state or the intent, and save()
 * writes the current values back. Permissions, the overflow flag and the save and share triggers
 * all follow the current media, which changes only when a Media takes focus.
 */
package com.renlabex.families.android.viewmodel.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.MediaPermissions;
import com.renlabex.families.android.utility.RemoteConfigUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.observers.Observers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import static com.renlabex.families.android.utility.CollectionUtils.asSet;
import static com.renlabex.families.android.utility.CollectionUtils.size;
import static com.renlabex.families.android.utility.Objects.firstNonNull;

public final class Gallery {

    public static final int CHROME_STATE_ENTRY = -1;
    public static final int CHROME_STATE_VISIBLE = 0;
    public static final int CHROME_STATE_LOW_PROFILE = 1;
    public static final int CHROME_STATE_GONE = 2;

    /**
     * The {@link Object} that is used for focus when no object should have it.
     */
    public static final Object NO_FOCUS = new Object();

    @IntDef({
            CHROME_STATE_ENTRY, CHROME_STATE_VISIBLE, CHROME_STATE_LOW_PROFILE, CHROME_STATE_GONE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChromeState {
    }

    public interface Subscriber {

        void onGalleryProvided(Observable<Gallery> gallery);
    }

    public static final class Builder {
        public static final Set<String> GALLERY_MEDIA_TYPES = asSet(
                "image", "video", "story_pdf"
        );

        private List<Media> media;
        private Media startWith;

        @ChromeState
        private int chromeState = CHROME_STATE_ENTRY;

        @NonNull
        public Builder media(@NonNull List<Media> media) {
            // Only a non-empty list with no start chosen yet sets the start to its first item;
            // startWith() still overrides it. After an empty list the start stays null, and
            // build() then throws NullPointerException unless startWith() was called.
            this.media = media;

            if (size(media) > 0 && startWith == null) {
                startWith = media.get(0);
            }

            return this;
        }

        @NonNull
        public Builder commentMedia(@NonNull List<CommentMedia> media) {
            // Goes through media(), so the same start-item rule applies.
            List<Media> converted = new ArrayList<>(media.size());
            for (CommentMedia each : media) {
                converted.add(each.asMedia());
            }

            return media(converted);
        }

        @NonNull
        public Builder startWith(@NonNull Media startWith) {
            this.startWith = startWith;
            return this;
        }

        @NonNull
        public Builder startWith(@NonNull CommentMedia startWith) {
            return startWith(startWith.asMedia());
        }

        public Builder chromeState(@ChromeState int chromeState) {
            this.chromeState = chromeState;
            return this;
        }

        public Builder fromImageView(ImageView startWith) {
            return this;
        }

        @NonNull
        public Bundle build() {
            // The limit is read from remote config on each build; a list no longer than it is
            // stored as given.
            long limit = RemoteConfigUtils.getLong("gallery_item_limiter");
            if (size(media) <= limit) {
                return GalleryParcel.create(this);
            }

            List<Media> trimmed = new ArrayList<>((int) limit);

            // indexOf uses equals; a start item not in the list is treated as the first.
            int index = media.indexOf(startWith);
            if (index == -1) {
                index = 0;
            }

            // Split the limit around the start index; slots that can't be filled on one side
            // move to the other.
            int previous = (int) ((limit - 1) / 2);
            int next = (int) (limit / 2);

            // lack counts next-side slots past the list end. Example: limit 5, ten items, start
            // index 9 gives lack = 9 + 1 + 2 - 10 = 2, so next becomes 0 and previous 4, keeping
            // items 5 to 9.
            int lack = (index + 1 + next - media.size());
            if (lack > 0) {
                next -= lack;
                previous += lack;
            }

            // get all the previous, keeping their order.
            for (int j = 1; index - j >= 0 && previous - j >= 0; j++) {
                // Inserting each earlier item at the front keeps list order while walking
                // backwards.
                trimmed.add(0, media.get(index - j));
            }

            // Slots the previous side could not fill go to the next side. Example: start index 0
            // with limit 5 adds no earlier items, so next grows from 2 to 4 and items 0 to 4 are
            // kept.
            next = next + (previous - trimmed.size());

            // the start item followed by the next ones.
            for (int j = 0; j + index < media.size() && next - j >= 0; j++) {
                trimmed.add(media.get(index + j));
            }

            media = trimmed;
            return GalleryParcel.create(this);
        }
    }

    abstract static class GalleryParcel implements Parcelable {

        static final String PARCEL_KEY = "Gallery.GalleryParcel";

        abstract List<Media> sources();

        abstract Media currentMedia();

        abstract int chromeState();

        /**
         * Snapshots the subjects' latest values; the chrome state Integer is unboxed here.
         */
        private static GalleryParcel create(Gallery gallery) {
            return new AutoValue_Gallery_GalleryParcel(
                    gallery.sourcesSubject.getValue(), gallery.currentMediaSubject.getValue(),
                    gallery.chromeStateSubject.getValue()
            );
        }

        private static Bundle create(Builder builder) {
            Bundle bundle = new Bundle();

            GalleryParcel parcel = new AutoValue_Gallery_GalleryParcel(
                    builder.media, builder.startWith, builder.chromeState
            );
            bundle.putParcelable(PARCEL_KEY, parcel);

            return bundle;
        }

        /*package*/
        static GalleryParcel from(Intent intent, Bundle savedInstanceState) {
            // Any non-null saved state is read alone, with no fallback to the intent; without the
            // key it yields null and with() throws.
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.<GalleryParcel>getParcelableExtra(PARCEL_KEY);
            }

            return null;
        }

        /*package*/
        static void save(Bundle outState, Gallery gallery) {
            outState.putParcelable(PARCEL_KEY, GalleryParcel.create(gallery));
        }
    }

    public static Gallery with(
            @NonNull Intent intent, @Nullable Bundle savedInstanceState
    ) {
        GalleryParcel parcel = GalleryParcel.from(intent, savedInstanceState);
        if (parcel == null) {
            throw new IllegalStateException("Unable to get gallery parcelable");
        }

        return new Gallery(parcel);
    }

    public void save(@NonNull Bundle outState) {
        GalleryParcel.save(outState, this);
    }

    private final BehaviorSubject<List<Media>> sourcesSubject;
    private final BehaviorSubject<Media> currentMediaSubject;
    private final BehaviorSubject<Object> currentFocusSubject;
    private final BehaviorSubject<Integer> chromeStateSubject;

    private final PublishSubject<Media> saveToDownloadsTriggeredSubject;
    private final PublishSubject<Media> shareExternalTriggeredSubject;

    private Gallery(GalleryParcel parcel) {
        sourcesSubject = BehaviorSubject.create(parcel.sources());
        currentMediaSubject = BehaviorSubject.create(parcel.currentMedia());
        // Focus starts on the current media but can later hold any object, such as NO_FOCUS.
        currentFocusSubject = BehaviorSubject.create(parcel.currentMedia());
        chromeStateSubject = BehaviorSubject.create(parcel.chromeState());

        saveToDownloadsTriggeredSubject = PublishSubject.create();
        shareExternalTriggeredSubject = PublishSubject.create();
    }

    public Observable<List<Media>> sourcesObservable() {
        return sourcesSubject;
    }

    public Observable<Object> currentFocusObservable() {
        return currentFocusSubject;
    }

    public Observable<Integer> currentMediaIndexObservable() {
        // Emits on each change to either the list or the current media; -1 means the current media
        // is not in the list, for example when the start item was not among the sources.
        return Observable.combineLatest(
                sourcesSubject, currentMediaSubject, (sources, focus) -> sources.indexOf(focus)
        );
    }

    public Observable<Integer> chromeStateObservable() {
        return chromeStateSubject;
    }

    public Observer<Object> currentFocusObserver() {
        return Observers.create(newFocus -> {
            currentFocusSubject.onNext(newFocus);
            // Focus on a non-Media object such as NO_FOCUS keeps the last media current for
            // permissions, saving and sharing.
            if (newFocus instanceof Media) {
                currentMediaSubject.onNext((Media) newFocus);
            }
        });
    }

    public Observer<Integer> chromeStateObserver() {
        // The subject itself is handed out, so any value pushed in becomes the chrome state that
        // save() later stores.
        return chromeStateSubject;
    }

    public Observable<Boolean> showOverflowObservable() {
        // If you have permission to save or share, we'll show the overflow menu.
        return currentMediaPermissionsObservable().map(permissions -> {
            // distinctUntilChanged drops repeats, so the flag emits only when it flips.
            return permissions.save() || permissions.share();
        }).distinctUntilChanged();
    }

    public Observable<MediaPermissions> currentMediaPermissionsObservable() {
        // A null media, type or permissions gives the default. Images keep their own permissions;
        // videos get a new value built from false and their save flag, with a null flag counting
        // as false. ReplayingShare lets subscribers to this returned stream share one upstream
        // subscription, and late subscribers get the last value.
        return currentMediaSubject.map(current -> {
            if (current == null || current.type() == null || current.permissions() == null) {
                return MediaPermissions.createDefault();
            }

            switch (current.type()) {
                case "image":
                    return current.permissions();
                case "video":
                    return MediaPermissions.create(false, firstNonNull(current.permissions().save(), false));
                default:
                    // Other types, such as story pdfs, get the default permissions.
                    return MediaPermissions.createDefault();
            }
        }).compose(ReplayingShare.instance());
    }

    public Observable<Media> saveToDownloadsTriggeredObservable() {
        return saveToDownloadsTriggeredSubject;
    }

    public Observable<Media> shareExternalTriggeredObservable() {
        return shareExternalTriggeredSubject;
    }

    public void triggerSaveToDownloads() {
        // Does nothing without a current media; the PublishSubject reaches only listeners
        // subscribed at this moment.
        if (currentMediaSubject.hasValue() && currentMediaSubject.getValue() != null) {
            saveToDownloadsTriggeredSubject.onNext(currentMediaSubject.getValue());
        }
    }

    public void triggerShareExternal() {
        if (currentMediaSubject.hasValue() && currentMediaSubject.getValue() != null) {
            shareExternalTriggeredSubject.onNext(currentMediaSubject.getValue());
        }
    }
}
