/*
 * Wraps one attached CommentMedia for display in the comment input. It measures the bitmap once to
 * publish an aspect ratio, and it always reports enabled and never working. Preview and remove
 * taps become relay events carrying the media, which the accessory view model turns into gallery
 * routes and removals. Equality follows the wrapped media.
 */
package com.renlabex.families.android.viewmodel.comment;

import android.net.Uri;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.bitmap.RxBitmap;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

public final class CommentInputAttachmentViewModelImpl extends BaseViewModelImpl implements CommentInputAttachmentViewModel {
    /**
     * Stays empty until the bitmap size is read; a failed read is swallowed, so in that case it
     * never emits.
     */
    private final BehaviorRelay<Float> aspectRatioRelay = BehaviorRelay.create();
    private final PublishRelay<CommentMedia> previewRelay = PublishRelay.create();
    private final PublishRelay<CommentMedia> deleteRelay = PublishRelay.create();
    private final CommentMedia commentMedia;

    public CommentInputAttachmentViewModelImpl(CommentMedia commentMedia, Observable<Unit> untilObservable) {
        this.commentMedia = commentMedia;

        // The ratio is width over height as a float: 1920 by 1080 gives about 1.78, and a zero
        // height yields infinity or NaN under float division.
        RxBitmap.bitmapSize(FamiliesApp.getApp(), commentMedia.uri())
                .takeUntil(untilObservable)
                .subscribe(size -> aspectRatioRelay.call(size.getWidth() / ((float) size.getHeight())),
                        throwable -> { });
    }

    // region Attachment

    @Override
    public Observable<Optional<Uri>> imageUriObservable() {
        // A null uri becomes an empty Optional.
        return Observable.just(Optional.ofNullable(commentMedia.uri()));
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> workingObservable() {
        return Observable.just(false);
    }

    @Override
    public Observable<Float> aspectRatioObservable() {
        return aspectRatioRelay;
    }

    public Observable<CommentMedia> previewObservable() {
        return previewRelay;
    }

    public Observable<CommentMedia> deleteObservable() {
        return deleteRelay;
    }

    @Override
    public int previewTypeDrawableRes() {
        // Video mime types get the camera icon; any other type returns 0 instead of a drawable.
        return commentMedia.mimeType().contains("video") ? R.drawable.ic_video_camera : 0;
    }

    @Override
    public void preview() {
        previewRelay.call(commentMedia);
    }

    @Override
    public void remove() {
        deleteRelay.call(commentMedia);
    }

    // endregion

    // Equal when wrapping the same media

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        CommentInputAttachmentViewModelImpl that = (CommentInputAttachmentViewModelImpl) object;

        return commentMedia.equals(that.commentMedia);
    }

    @Override
    public int hashCode() {
        return commentMedia.hashCode();
    }
}
