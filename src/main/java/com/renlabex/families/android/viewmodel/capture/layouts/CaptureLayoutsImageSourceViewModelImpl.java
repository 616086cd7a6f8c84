/*
 * Wraps one CaptureMedia as an image source. uri() turns the stored path into a Uri, and
 * sizeObservable builds a shared stream of the bitmap's size from that Uri. The size stream is
 * created lazily on the first call, using double-checked locking on a volatile field. Later
 * callers get the same observable and the replayed size. The Context passed on the first call is
 * the one used for loading.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;
import android.net.Uri;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.utility.rx.bitmap.RxBitmap;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class CaptureLayoutsImageSourceViewModelImpl extends BaseViewModelImpl implements CaptureLayoutsImageSourceViewModel {
    private final CaptureMedia captureMedia;

    private volatile Observable<Size> sizeObservable;

    CaptureLayoutsImageSourceViewModelImpl(CaptureMedia captureMedia) {
        this.captureMedia = captureMedia;
    }

    @Override
    public Uri uri() {
        if (captureMedia.uri.startsWith("/")) {
            return Uri.fromFile(new File(captureMedia.uri));
        } else {
            return Uri.parse(captureMedia.uri);
        }
    }

    @Override
    public Observable<Size> sizeObservable(Context context) {
        if (sizeObservable == null) {
            synchronized (CaptureLayoutsImageSourceViewModelImpl.this) {
                if (sizeObservable == null) {
                    // ReplayingShare keeps a single upstream subscription while anyone is
                    // subscribed and replays the last size to new subscribers.
                    sizeObservable = RxBitmap
                            .bitmapSize(context, uri())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .compose(ReplayingShare.instance());
                }
            }
        }
        return sizeObservable;
    }

    // Package private accessors
    CaptureMedia captureMedia() {
        return captureMedia;
    }
}
