/*
 * Reads the width and height of the image at a content URI without decoding its pixels. It emits
 * one Size and completes, or emits an error if the stream cannot be opened or read.
 */
package com.renlabex.families.android.utility.rx.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renlabex.families.android.model.Size;

import java.io.InputStream;

import okhttp3.internal.Util;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;

@Deprecated
final class BitmapSizeOnSubscribe implements Observable.OnSubscribe<Size> {
	private final Context context;
	private final Uri uri;

	BitmapSizeOnSubscribe(Context context, Uri uri) {
		this.context = context;
		this.uri = uri;
	}

	@Override
	@SuppressWarnings("resource")
	public void call(Subscriber<? super Size> subscriber) {
		try {
			InputStream stream = context.getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
			// returns no bitmap, so no pixel memory is allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(stream, null, options);
			Util.closeQuietly(stream);

			// A subscriber that has already unsubscribed receives nothing, neither the value nor
			// an error.
			if (!subscriber.isUnsubscribed()) {
				subscriber.onNext(new Size(options.outWidth, options.outHeight));
				subscriber.onCompleted();
			}
		} catch (Exception e) {
			// Rethrow fatal errors instead of passing them to onError.
			Exceptions.throwIfFatal(e);
			if (!subscriber.isUnsubscribed()) {
				subscriber.onError(e);
			}
		}
	}
}
