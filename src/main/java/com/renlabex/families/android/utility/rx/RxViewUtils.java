package com.renlabex.families.android.utility.rx;

import android.view.MotionEvent;
import android.view.View;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class RxViewUtils {
	private RxViewUtils() { /* no instances */ }

	/**
	 * Transparently observe touches on the given {@link View}.
	 * <p>
	 * The touch events are emitted without being consumed, so the {@link View} still reacts to them i.e. clicking on
	 * a button can still occur. This replaces any touch listener already set on the {@link View}.
	 *
	 * @param view view to observe touches on
	 * @return an {@link Observable} which emits touch events
	 */
	public static Observable<MotionEvent> transparentConsumeTouches(View view) {
		// Takes the view's single touch listener slot; unsubscribing sets it to null, clearing
		// whatever listener is set by then.
		Preconditions.checkNotNull(view, "view == null");
		return Observable.create(new ViewTransparentConsumeTouchOnSubscribe(view));
	}

	private static final class ViewTransparentConsumeTouchOnSubscribe implements Observable.OnSubscribe<MotionEvent> {
		private final View view;

		private ViewTransparentConsumeTouchOnSubscribe(View view) {
			this.view = view;
		}

		@Override
		public void call(final Subscriber<? super MotionEvent> subscriber) {
			// Throws IllegalStateException unless subscribed on the main thread.
			Preconditions.checkUiThread();

			View.OnTouchListener listener = (v, event) -> {
				if (!subscriber.isUnsubscribed()) {
					subscriber.onNext(event);
				}
				// don't consume the event so the view still handles it
				return false;
			};
			view.setOnTouchListener(listener);

			// Runs the removal on the main thread even if unsubscribed from elsewhere.
			subscriber.add(new MainThreadSubscription() {
				@Override
				protected void onUnsubscribe() {
					view.setOnTouchListener(null);
				}
			});
		}

	}

	/**
	 * Create an observable of detach events for the specified {@code view}.
	 * <p>
	 * <em>Warning:</em> The created observable sends a {@code null} value to its subscriber and never completes.
	 * Subscribing off the main thread does nothing instead of failing.
	 * </p>
	 */
	public static Observable<Void> unsafeDetaches(View view) {
		// Emits null on every detach and never on attach, because callOnAttach is false.
		Preconditions.checkNotNull(view, "view == null");
		return Observable.create(new UnsafeViewAttachesOnSubscribe(view, false));
	}

	private static final class UnsafeViewAttachesOnSubscribe implements Observable.OnSubscribe<Void> {
		final View view;
		final boolean callOnAttach;

		UnsafeViewAttachesOnSubscribe(View view, boolean callOnAttach) {
			this.view = view;
			this.callOnAttach = callOnAttach;
		}

		@Override
		public void call(final Subscriber<? super Void> subscriber) {

			// fail silently when not on the main thread
			try {
				Preconditions.checkUiThread();
			} catch (IllegalStateException e) {
				// The subscriber then receives nothing at all, neither events nor a terminal
				// signal.
				return;
			}

			final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					// Each callback emits only for the direction chosen by callOnAttach.
					if (callOnAttach && !subscriber.isUnsubscribed()) {
						subscriber.onNext(null);
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (!callOnAttach && !subscriber.isUnsubscribed()) {
						subscriber.onNext(null);
					}
				}
			};

			view.addOnAttachStateChangeListener(listener);
			subscriber.add(new MainThreadSubscription() {
				@Override
				protected void onUnsubscribe() {
					view.removeOnAttachStateChangeListener(listener);
				}
			});
		}
	}
}
