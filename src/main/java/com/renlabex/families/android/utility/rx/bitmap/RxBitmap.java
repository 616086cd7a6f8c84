/*
 * Static entry points that wrap the Glide-based OnSubscribe classes: one observable reports an
 * image's size, and the other loads the image as a Bitmap at either its original size or a
 * requested size.
 */
package com.renlabex.families.android.utility.rx.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renlabex.families.android.model.Size;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class RxBitmap {
	/**
	 * Integer.MIN_VALUE is the value Glide uses to request loading at the original image
	 * dimensions.
	 */
	private static final Size ORIGINAL_SIZE = new Size(Integer.MIN_VALUE, Integer.MIN_VALUE);

	private RxBitmap() { }

	public static Observable<Size> bitmapSize(Context context, Uri uri) {
		// Unlike loadBitmap, this does not move subscription to the main thread, so the caller
		// must subscribe there.
		return Observable.create(new GlideBitmapSizeOnSubscribe(context, uri)).unsubscribeOn(
			AndroidSchedulers.mainThread());
	}

	public static Observable<Bitmap> loadBitmap(Context context, Uri uri) {
		return Observable.create(new GlideLoadBitmapOnSubscribe(context, uri, ORIGINAL_SIZE))
			.subscribeOn(AndroidSchedulers.mainThread())
			.unsubscribeOn(AndroidSchedulers.mainThread());
	}

	public static Observable<Bitmap> loadBitmap(Context context, Uri uri, Size size) {
		return Observable.create(new GlideLoadBitmapOnSubscribe(context, uri, size))
			.subscribeOn(AndroidSchedulers.mainThread())
			.unsubscribeOn(AndroidSchedulers.mainThread());

	}
}
