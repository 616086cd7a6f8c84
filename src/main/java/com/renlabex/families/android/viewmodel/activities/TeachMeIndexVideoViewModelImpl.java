/*
 * Wraps one video as a list cell. It exposes the title, description and large image url as
 * single-value streams, matches rows by video id, and on click asks to route to the video screen.
 */
package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.model.entity.Video;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.activities.video.TeachMeVideoViewModelImpl;

import rx.Observable;

final class TeachMeIndexVideoViewModelImpl extends BaseViewModelImpl
        implements TeachMeIndexVideoViewModel {

    private final Video video;

    TeachMeIndexVideoViewModelImpl(Video video) {
        this.video = video;
    }

    @Override
    public int hashCode() {
        return video.id().hashCode();
    }

    @Override
    public boolean same(TeachMeIndexCellViewModel other) {
        if (other == this) {
            return true;
        }
        // A cell of any other type is never the same row as a video cell.
        if (other instanceof TeachMeIndexVideoViewModelImpl) {
            return ((TeachMeIndexVideoViewModelImpl) other).video.id().equals(video.id());
        }
        return false;
    }

    @Override
    public boolean sameContents(TeachMeIndexCellViewModel other) {
        // Contents match only when the id, title, description and image are all equal.
        if (!same(other)) {
            return false;
        }
        // The cast holds because same returns true only for another video cell.
        Video otherVideo = ((TeachMeIndexVideoViewModelImpl) other).video;
        return Objects.equals(video.title(), otherVideo.title())
                && Objects.equals(video.description(), otherVideo.description())
                && Objects.equals(video.safeLargeImageUrl(), otherVideo.safeLargeImageUrl());
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
        // Each stream emits its value once and completes. A cell never changes; a changed video
        // gets a new cell from the collection.
        return Observable.just(video.title());
    }

    @Override
    public Observable<? extends CharSequence> subtitleObservable() {
        return Observable.just(video.description());
    }

    @Override
    public Observable<String> imageUrlObservable() {
        return Observable.just(video.safeLargeImageUrl());
    }

    @Override
    public void click() {
        // Pushes a routing request that pairs the video route with arguments built from this
        // video. The collection passes it upward.
        routingRequestedSubject.onNext(Tuple.create(
                Routing.TEACH_ME_VIDEO,
                new TeachMeVideoViewModelImpl.Builder(video).build()));
    }
}
