/*
 * Attachment backed by a content Uri whose file name, size and MIME type are already known. It
 * exposes the values the attachment cell displays, converts itself to UriUtils.Info for sending
 * and deletes itself through the parent. Equality and hash use only the Uri, so two instances for
 * the same Uri count as duplicates even if their names or sizes differ.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.net.Uri;

import com.renlabex.families.android.utility.StringUtils;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelComposeUriAttachmentViewModelImpl extends BaseViewModelImpl
    implements ChannelComposeAttachmentViewModel {

  private final ChannelComposeViewModelInternal parentViewModel;

  private final Uri uri;
  private final String fileName;
  private final long fileSize;
  private final String mimeType;

  ChannelComposeUriAttachmentViewModelImpl(ChannelComposeViewModelInternal parentViewModel, Uri uri,
      String fileName, long fileSize, String mimeType) {
    this.parentViewModel = parentViewModel;
    this.uri = uri;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.mimeType = mimeType;
  }

  /*
   * Observables
   */

  @Override public Observable<Uri> imageThumbUriObservable() {
    // mimeType must not be null, as startsWith is called on it; images and videos use their Uri as
    // thumbnail and every other type emits null.
    if (mimeType.startsWith("image") || mimeType.startsWith("video")) {
      return Observable.just(uri);
    } else {
      return Observable.just(null);
    }
  }

  @Override public Observable<? extends CharSequence> nameObservable() {
    return Observable.just(fileName);
  }

  @Override public Observable<? extends CharSequence> sizeObservable() {
    // Images show no size; videos and other files show the formatted size in parentheses.
    if (mimeType.startsWith("image")) {
      return Observable.just("");
    } else {
      return Observable.just("(" + StringUtils.humanReadableByteCount(fileSize, true) + ")");
    }
  }

  @Override public Observable<Boolean> enabledObservable() {
    return parentViewModel.actionsEnabledObservable();
  }

  /*
   * Value
   */

  @Override public ChannelComposeViewModelImpl.AttachmentParcel attachmentParcel() {
    // Built from the Uri alone, so name, size and MIME type are not carried in the parcel.
    return ChannelComposeViewModelImpl.AttachmentParcel.from(uri());
  }

  @Override public Uri uri() {
    return uri;
  }

  @Override public UriUtils.Info info() {
    return UriUtils.info(uri, fileName, fileSize, mimeType);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChannelComposeUriAttachmentViewModelImpl that = (ChannelComposeUriAttachmentViewModelImpl) o;

    return uri.equals(that.uri);
  }

  @Override public int hashCode() {
    return uri.hashCode();
  }

  /*
   * Actions
   */

  @Override public void delete() {
    // The parent removes this instance, which it matches by Uri through equals.
    parentViewModel.removeAttachment(this);
  }
}
