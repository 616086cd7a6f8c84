/*
 * Asks Glide for the dimensions of the image at a URI and emits them as a single Size, or emits an
 * IllegalStateException if the load fails. Subscription has to happen on the main thread.
 * Unsubscribing clears the Glide target, which cancels a pending load so no callback reaches the
 * subscriber.
 */
package com.renlabex.families.android.utility.rx.bitmap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.model.Size;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class GlideBitmapSizeOnSubscribe implements Observable.OnSubscribe<Size> {
	private final Context context;
	private final Uri uri;
	private final RequestBuilder<Size> sizeRequestBuilder;

	@SuppressWarnings("WeakerAccess")
	GlideBitmapSizeOnSubscribe(Context context, Uri uri) {
		this.context = context.getApplicationContext();
		this.uri = uri;
		// The request is built once per instance and reused by each subscription through
		// load(uri). Because it skips both the memory and disk caches, every subscription loads
		// the image again.
		this.sizeRequestBuilder = Glide.with(this.context)
			.as(Size.class)
			.skipMemoryCache(true)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.dontAnimate()
			.dontTransform();
	}

	@Override
	public void call(Subscriber<? super Size> subscriber) {
		Preconditions.checkUiThread();
		SimpleTarget<Size> target = new SimpleTarget<Size>() {
			@Override
			public void onResourceReady(Size resource, Transition<? super Size> transition) {
				if (!subscriber.isUnsubscribed()) {
					subscriber.onNext(resource);
					subscriber.onCompleted();
				}
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				if (!subscriber.isUnsubscribed()) {
					subscriber.onError(new IllegalStateException("Failed to load image size for " + uri));
				}
			}
		};

		sizeRequestBuilder.load(uri).into(target);

		subscriber.add(new MainThreadSubscription() {
			@Override
			protected void onUnsubscribe() {
				// MainThreadSubscription runs this on the main thread, which Glide's clear
				// requires.
				Glide.with(context).clear(target);
			}
		});
	}
}
