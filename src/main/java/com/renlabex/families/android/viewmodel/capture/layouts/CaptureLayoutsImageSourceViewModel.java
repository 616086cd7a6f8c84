/*
 * Exposes an image source's location as a Uri, plus its size as an observable that needs a
 * Context.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.model.Size;

import rx.Observable;

public interface CaptureLayoutsImageSourceViewModel {

    Uri uri();

    Observable<Size> sizeObservable(Context context);
}
