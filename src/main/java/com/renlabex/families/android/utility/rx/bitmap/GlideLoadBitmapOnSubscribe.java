/*
 * Loads the image at a URI into a Bitmap through Glide, sized to the given target width and
 * height, and emits it once before completing. If loading fails, it emits a RuntimeException
 * naming the URI instead. It must be subscribed on the main thread, and unsubscribing clears the
 * target, cancelling any pending load.
 */
package com.renlabex.families.android.utility.rx.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.model.Size;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class GlideLoadBitmapOnSubscribe implements Observable.OnSubscribe<Bitmap> {
	private final Context context;
	private final Uri uri;
	private final Size targetSize;

	GlideLoadBitmapOnSubscribe(Context context, Uri uri, Size targetSize) {
		// Using the application context ties the Glide request to the application rather than to
		// an activity.
		this.context = context.getApplicationContext();
		this.uri = uri;
		this.targetSize = targetSize;
	}

	@Override
	public void call(Subscriber<? super Bitmap> subscriber) {
		Preconditions.checkUiThread();

		// The width and height from targetSize tell Glide what size to load. RxBitmap passes
		// Integer.MIN_VALUE for both to request the original dimensions.
		final SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(targetSize.getWidth(),
			targetSize.getHeight()) {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				// Success is forwarded here; a failed load is reported through onLoadFailed.
				if (!subscriber.isUnsubscribed()) {
					subscriber.onNext(resource);
					subscriber.onCompleted();
				}
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				if (!subscriber.isUnsubscribed()) {
					subscriber.onError(new RuntimeException("Failed to load bitmap: " + uri));
				}
			}
		};
		Glide.with(context)
			.as(Bitmap.class)
			.load(uri)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.dontAnimate()
			.dontTransform()
			.into(target);

		subscriber.add(new MainThreadSubscription() {
			@Override
			protected void onUnsubscribe() {
				Glide.with(context).clear(target);
			}
		});
	}
}
