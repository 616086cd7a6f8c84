package com.renlabex.families.android.utility.rx;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CommonListUpdateCallback;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public final class RxUtils {
	private RxUtils() { }

	public static boolean isUnsubscribedOrNull(Subscription subscription) {
		return subscription == null || subscription.isUnsubscribed();
	}

	public static void unsubscribeIfNonNull(Subscription subscription) {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	/**
	 * One shared instance serves every T because the argument is ignored.
	 */
	@SuppressWarnings("unchecked")
	private static final Func1<?, Unit> FUNC_TO_UNIT = ignored -> Unit.unit();

	@SuppressWarnings("unchecked")
	public static <T> Func1<T, Unit> toUnit() { return (Func1<T, Unit>) FUNC_TO_UNIT; }

	/**
	 * Shared across all T; the lambda only compares its argument to null.
	 */
	@SuppressWarnings("unchecked")
	private static final Func1<?, Boolean> FUNC_NON_NULL = t -> t != null;

	@SuppressWarnings("unchecked")
	public static <T> Func1<? super T, Boolean> nonNull() { return (Func1<? super T, Boolean>) FUNC_NON_NULL; }

	/**
	 * A null Boolean throws NullPointerException when unboxed.
	 */
	private static final Func1<Boolean, Boolean> FUNC_INVERT_BOOLEAN = t -> !t;

	public static Func1<Boolean, Boolean> invertBoolean() { return FUNC_INVERT_BOOLEAN; }

	private static final Action0 ACTION_EMPTY = () -> {};

	public static Action0 emptyAction() { return ACTION_EMPTY; }

	/**
	 * This will signal true when the stream is subscribed to and false when it is unsubscribed. If a stream were to be
	 * used to show activity indicators you would have an activity indicator showing the whole time and not just
	 * toggling for each event.
	 *
	 * @param activityMonitor Action to call when activity starts and stops.
	 * @param <T>             stream type.
	 * @return A transformer which just tracks activity on this observable stream.
	 */
	public static <T> Observable.Transformer<T, T> trackActivity(Action1<Boolean> activityMonitor) {
		return events -> events
			.doOnSubscribe(() -> activityMonitor.call(true))
			.doOnUnsubscribe(() -> activityMonitor.call(false));
	}

	public static <T> Observable.Transformer<T, T> shortcutObserveOnMain() {
		return upstream -> upstream.flatMap(event -> {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				return Observable.just(event);
			} else {
				return Observable.just(event).observeOn(AndroidSchedulers.mainThread());
			}
		});
	}

	public static <T> Func1<T, T> reflect() { return t -> t; }

	/**
	 * Present values are unwrapped; empty Optionals are dropped, not emitted as null.
	 */
	public static <T> Observable.Transformer<Optional<T>, T> filterNull() {
		return observable -> observable.flatMap(option -> option.map(Observable::just).orElse(Observable.empty()));
	}

	/**
	 * Only the very first upstream event passes at once; every later one is debounced. With a 300
	 * ms timeout and events at 0, 100 and 200 ms, the first goes out at 0, the third at 500 and
	 * the second never.
	 */
	public static <T> Observable.Transformer<T, T> debounceImmediate(long timeout, TimeUnit unit,
		Scheduler scheduler) {
		return observable -> {
			// Shared so take(1) and skip(1) split one upstream subscription instead of subscribing
			// twice.
			Observable<T> shared = observable.share();
			return Observable.merge(shared.take(1).observeOn(scheduler), shared.skip(1).debounce(timeout, unit,
				scheduler));
		};
	}

	/**
	 * This will signal that a value is safe to emit only if the first combined values of all of the booleans are
	 * false.
	 *
	 * @param scheduler       Scheduler that this check should be done on.
	 * @param activityStreams Sources to monitor activity.
	 * @param <T>             Stream type.
	 * @return A transformer which will emit a value only if it is safe to emit it.
	 */
	@SafeVarargs
	public static <T> Observable.Transformer<T, T> filterNoActivity(Scheduler scheduler,
		Observable<Boolean>... activityStreams) {
		// switchMap drops the pending check of an older event when a newer one arrives.
		// combineLatest waits until every activity stream has emitted; take(1) judges only that
		// first combination, and an event seen during activity is dropped, not retried. With no
		// activity streams combineLatest completes empty, so nothing passes.
		return observable -> observable.switchMap(
			event -> Observable.combineLatest(Arrays.asList(activityStreams), activities -> {
					for (int i = 0; i < activities.length; ++i) {
						// A null activity value throws on unboxing.
						boolean active = (boolean) activities[i];
						if (active) {
							return false;
						}
					}
					return true;
				})
				.observeOn(scheduler)
				.take(1)
				.filter(safe -> safe)
				.map(safe -> event)
		);
	}

	public static Action1<Tuple2<Uri, Bundle>> routeContext(Context context) {
		return routeAndContext -> Routing.route(context, routeAndContext.first, routeAndContext.second);
	}

	public static Action1<? super CharSequence> toastMessage(Context context) {
		return (msg) -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static <T> Action1<T> onBackPressed(Activity activity) {
		return ignored -> activity.onBackPressed();
	}

	/**
	 * Transforms a list into a {@link Tuple2} of the new list and a diff of the new list to the last list. You
	 * should then compose with {@link #applyDiffToList(Func1)} to apply a diff sequentially to build up a real list at
	 * different points in time.
	 *
	 * @param <T> Source type.
	 * @return a list tuple with the new list in .first and the diff result in .second.
	 */
	public static <T> Observable.Transformer<List<T>, Tuple2<List<T>, DiffUtil.DiffResult>> scanDiff() {
		return scanDiff(reflect());
	}

	public static <T, C> Observable.Transformer<List<T>, Tuple2<List<T>, DiffUtil.DiffResult>> scanDiff(
		Func1<T, C> identityExtractor) {
		// Contents are compared by identity only, so an item whose id is unchanged but whose other
		// fields changed is not reported as changed. The extractor must not return null for old
		// items.
		return scanDiff((old, next) -> new DiffUtil.Callback() {
			@Override
			public int getOldListSize() {
				return old.size();
			}

			@Override
			public int getNewListSize() {
				return next.size();
			}

			@Override
			public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
				C oldId = identityExtractor.call(old.get(oldItemPosition));
				C newId = identityExtractor.call(next.get(newItemPosition));

				return oldId.equals(newId);
			}

			@Override
			public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
				return areItemsTheSame(oldItemPosition, newItemPosition);
			}
		});
	}

	/**
	 * <p>
	 * This creates a diff observable where the diff callbacks can be specified for a given old list and the next list
	 * of data.
	 * <p>
	 * The items will be a tuple2 of List<T>, {@link DiffUtil.DiffResult}.
	 * <p>
	 * You should then compose with {@link #applyDiffToList(Func1)} to apply a diff sequentially to build up a real list
	 * at different points in time.
	 *
	 * @param func func is a callback to create a {@link DiffUtil.Callback} given a list of oldList<T> and a List<T>
	 *             nextList
	 * @return a list tuple with the new list in .first and the diff result in .second.
	 */
	public static <T> Observable.Transformer<List<T>, Tuple2<List<T>, DiffUtil.DiffResult>> scanDiff(
		Func2<List<T>, List<T>, DiffUtil.Callback> func) {

		// The seed is an empty list, so the first real list is diffed against nothing and reported
		// as all insertions. Diffing detects moves and runs on whatever thread upstream emits on.
		final Tuple2<List<T>, DiffUtil.DiffResult> initialValue = Tuple.create(Collections.<T>emptyList(), null);
		return observable -> observable
			.scan(initialValue, (old, next) -> Tuple.create(next, DiffUtil.calculateDiff(func.call(old.first, next),
				true)))
			.skip(1); // we don't care about our initial value.
	}

	/**
	 * <p>
	 * This takes an Observable of Tuple2<List<T>, DiffUtil.DiffResult> and then transforms it into an
	 * Observable<List<R>>
	 * <p>
	 * Define a conversion function if the source type is different from the destination type.
	 * <p>
	 * This works by scanning from an empty list. An item with a null {@link DiffUtil.DiffResult} has its entire list
	 * mapped with the conversion function; otherwise the diff is applied to the previous list.
	 *
	 * @param func conversion function of items in the list T -> R
	 * @return list of conversion function applied
	 */
	public static <T, R> Observable.Transformer<Tuple2<List<T>, DiffUtil.DiffResult>, List<R>> applyDiffToList(
		Func1<T, R> func) {
		// scan emits this empty seed before any real list.
		final List<R> list = Collections.emptyList();
		return observable -> observable.scan(list, (rList, tuple) -> {
			if (tuple.second == null) {
				// no diff: convert the whole list
				List<R> rs = new ArrayList<>(tuple.first.size());
				for (T t : tuple.first) {
					rs.add(func.call(t));
				}
				return rs;
			}

			// Copied so previously emitted lists are never mutated. Diff positions refer to rList,
			// so each incoming diff must have been computed against the list that produced it.
			ArrayList<R> rs = new ArrayList<>(rList);
			DiffUtil.DiffResult diffResult = tuple.second;
			diffResult.dispatchUpdatesTo(new CommonListUpdateCallback<T, R>(tuple.first, rs, func));
			return rs;
		});
	}
}
