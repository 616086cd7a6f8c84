/*
 * Wraps media that already exists on the server so it can sit in a media list beside items still
 * to be uploaded. It reports full progress, and its upload emits one null at once. createdMedia is
 * already set, so EditPostUploadable skips uploading it.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.model.entity.Media;

import rx.Observable;

public final class ExistingMediaUploadable extends BaseUploadable implements MediaUploadable {

    private final Media media;

    public static ExistingMediaUploadable create(final Media media) {
        return new ExistingMediaUploadable(media);
    }

    private ExistingMediaUploadable(final Media media) {
        super(media.id());
        this.media = media;
    }

    @Override
    public Media facadeMedia() {
        return media;
    }

    @Override
    public Media createdMedia() {
        return media;
    }

    @Override
    public Observable<Float> progressObservable() {
        return Observable.just(1f);
    }

    @Override
    public Observable<Void> upload() {
        return Observable.just(null);
    }

    @Override
    public void delete() {
        // no-op
    }

}
