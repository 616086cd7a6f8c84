/*
 * Implements the teach-me video screen model around one Video that comes from a saved-state bundle
 * or the launching intent. Builder writes the video into a bundle under the Parcel key, with()
 * reads it back through Parcel.from and throws if nothing is found, and save() writes the same key
 * so the model can be rebuilt after recreation. Each display observable emits one value read from
 * the video when the method is called. view() pushes a routing request, and back() fires the back
 * stream.
 */
package com.renlabex.families.android.viewmodel.activities.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.Video;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.YouTubeUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class TeachMeVideoViewModelImpl extends BaseViewModelImpl implements TeachMeVideoViewModel {

    abstract static class Parcel implements Parcelable {

        private static final String PARCEL_KEY = "TeachMeVideoViewModelImpl.Parcel";

        /**
         * Saved state wins over the intent. If savedInstanceState is non-null but lacks the key,
         * null is returned without looking at the intent, and both inputs null also gives null.
         */
        static Parcel from(Intent intent, Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                return savedInstanceState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            } else {
                return null;
            }
        }

        /**
         * Snapshots the model's current video into a new parcel; a null video makes the parcel
         * constructor throw NullPointerException.
         */
        private static Parcel create(TeachMeVideoViewModelImpl viewModelImpl) {
            return create(viewModelImpl.video);
        }

        private static Parcel create(Video video) {
            return new AutoValue_TeachMeVideoViewModelImpl_Parcel(video);
        }

        private static void save(Bundle bundle, TeachMeVideoViewModelImpl viewModelImpl) {
            bundle.putParcelable(PARCEL_KEY, create(viewModelImpl));
        }

        private static void save(Bundle bundle, Video video) {
            bundle.putParcelable(PARCEL_KEY, create(video));
        }

        abstract Video video();

    } // End of class: Parcel

    /**
     * The bundle it builds uses the same key that Parcel.from reads from intent extras or saved
     * state.
     */
    public static final class Builder {

        private final Video video;

        public Builder(Video video) {
            this.video = video;
        }

        /**
         * Each call makes a fresh Bundle. A null video given to the constructor is accepted there
         * and only fails here, when the parcel is created.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            Parcel.save(bundle, video);
            return bundle;
        }

    } // End of class: Builder

    public static TeachMeVideoViewModelImpl with(Intent intent,
                                                 Bundle savedInstanceState) {
        Parcel parcel = Parcel.from(intent, savedInstanceState);
        // Turns a missing parcel into an IllegalArgumentException naming both inputs, so the
        // failure surfaces at construction time.
        if (parcel == null) {
            throw new IllegalArgumentException("Could not create parcel from intent " + intent + " and savedState " + savedInstanceState);
        }
        return new TeachMeVideoViewModelImpl(parcel);
    }

    private final Video video;

    /**
     * PublishSubject delivers a back event only to subscribers present when back() is called;
     * earlier events are not replayed.
     */
    private final PublishSubject<Void> backSubject = PublishSubject.create();

    private TeachMeVideoViewModelImpl(Parcel parcel) {
        this.video = parcel.video();
    }

    /**
     * Writes the same key that with() reads, so calling this while saving state lets the model be
     * rebuilt from savedInstanceState.
     */
    public void save(Bundle outState) {
        Parcel.save(outState, this);
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
        // Observable.just captures the value at call time, so the title is read once per call and
        // not refreshed afterwards.
        return Observable.just(video.title());
    }

    @Override
    public Observable<? extends CharSequence> subtitleObservable() {
        // The subtitle is the video's safeDuration() formatted as text by DateUtils.
        return Observable.just(DateUtils.formatDuration(video.safeDuration()));
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable() {
        return Observable.just(video.description());
    }

    @Override
    public Observable<String> imageUrlObservable() {
        return Observable.just(video.safeLargeImageUrl());
    }

    @Override
    public Observable<Uri> uriObservable() {
        // Appends the video id as a new path segment to the TEACH_ME_VIDEO route.
        return Observable.just(Routing.TEACH_ME_VIDEO.buildUpon().appendPath(video.id()).build());
    }

    @Override
    public Observable<Void> backObservable() {
        return backSubject;
    }

    @Override
    public void view() {
        // Sends the YOUTUBE route with a bundle built from the video id on the inherited routing
        // subject, whose subscribers carry out the navigation.
        routingRequestedSubject.onNext(Tuple.<Uri, Bundle>create(Routing.YOUTUBE, YouTubeUtils.createRoutingBundle(video.id())));
    }

    @Override
    public void back() {
        // A Void stream carries null as its only value.
        backSubject.onNext(null);
    }

} // End of class: TeachMeVideoViewModelImpl
