package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.model.entity.Video;
import com.renlabex.families.android.model.tuple.Tuple;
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
        // The hash follows the video id, which is what same() compares.
        return video.id().hashCode();
    }

    @Override
    public boolean same(TeachMeIndexCellViewModel other) {
        // Only another video cell with an equal id counts as the same row.
        if (other == this) {
            return true;
        }
        if (other instanceof TeachMeIndexVideoViewModelImpl) {
            return ((TeachMeIndexVideoViewModelImpl) other).video.id().equals(video.id());
        }
        return false;
    }

    @Override
    public boolean sameContents(TeachMeIndexCellViewModel other) {
        // Contents are judged by id alone, so a matched row is kept as is even when its title,
        // description or image differ.
        return same(other);
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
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
        // The collection picks this request up through its merged routing stream.
        routingRequestedSubject.onNext(Tuple.create(
                Routing.TEACH_ME_VIDEO,
                new TeachMeVideoViewModelImpl.Builder(video).build()));
    }
}
