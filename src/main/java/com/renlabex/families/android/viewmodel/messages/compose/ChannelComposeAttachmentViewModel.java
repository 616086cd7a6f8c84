/*
 * Contract for one attachment cell in the compose screen. It exposes observable display data
 * (enabled state, thumbnail, name, size), a delete action, and accessors for the underlying URI,
 * file info and a parcelable form of the attachment.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.net.Uri;

import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelComposeAttachmentViewModel extends BaseViewModel, ChannelComposeCellViewModel {

    Observable<Boolean> enabledObservable();

    Observable<Uri> imageThumbUriObservable();

    Observable<? extends CharSequence> nameObservable();

    Observable<? extends CharSequence> sizeObservable();

    void delete();

    ChannelComposeViewModelImpl.AttachmentParcel attachmentParcel();

    Uri uri();

    UriUtils.Info info();
}
