/*
 * Attachment cell for media that already exists on the server, wrapping a Media entity. Display
 * values come straight from that entity. Enabled state and deletion are delegated to the parent
 * compose view model. Equality is based on the wrapped media alone, so two wrappers of equal media
 * are treated as the same attachment.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.net.Uri;
import android.text.TextUtils;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.StringUtils;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelComposeMediaAttachmentViewModelImpl extends BaseViewModelImpl implements ChannelComposeAttachmentViewModel {

    private final ChannelComposeViewModelInternal parentViewModel;
    private final Media media;

    ChannelComposeMediaAttachmentViewModelImpl(ChannelComposeViewModelInternal parentViewModel, Media media) {
        this.parentViewModel = parentViewModel;
        this.media = media;
    }

    Media media() {
        return media;
    }

    @Override
    public Observable<Uri> imageThumbUriObservable() {
        // TextUtils.equals treats a null type as unequal, so a missing type, like any type other
        // than image or video, yields a null thumbnail URI.
        if (TextUtils.equals(media.type(), "image") || TextUtils.equals(media.type(), "video")) {
            return Observable.just(uri());
        }

        return Observable.just((Uri) null);
    }

    @Override
    public Observable<? extends CharSequence> nameObservable() {
        return Observable.just(media.fileName());
    }

    @Override
    public Observable<? extends CharSequence> sizeObservable() {
        // Stays 0 when fileSize is null or not a number, because the parse failure is swallowed
        // below.
        long size = 0l;
        try {
            size = Long.valueOf(media.fileSize());
        } catch (Exception e) {
            // Nothing to do
        }

        // A size of 0, whether real or from a failed parse, shows an empty string. Any other
        // value, for example 2048, is shown in parentheses in human-readable form.
        if (size != 0) {
            return Observable.just("(" + StringUtils.humanReadableByteCount(size, true) + ")");
        }

        return Observable.just("");
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return parentViewModel.actionsEnabledObservable();
    }

    @Override
    public ChannelComposeViewModelImpl.AttachmentParcel attachmentParcel() {
        return ChannelComposeViewModelImpl.AttachmentParcel.from(media);
    }

    /**
     * Parsed from the media's feature URL, which is also the thumbnail source for images and
     * videos.
     */
    @Override
    public Uri uri() {
        return Uri.parse(media.featureUrl());
    }

    @Override
    public UriUtils.Info info() {
        // This attachment kind carries no local file info and returns null.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelComposeMediaAttachmentViewModelImpl that = (ChannelComposeMediaAttachmentViewModelImpl) o;

        // Compares only the wrapped media; the parent reference is ignored.
        return media.equals(that.media);
    }

    @Override
    public int hashCode() {
        return media.hashCode();
    }

    @Override
    public void delete() {
        // Passes itself to the parent, which owns the attachment list.
        parentViewModel.removeAttachment(this);
    }
}
