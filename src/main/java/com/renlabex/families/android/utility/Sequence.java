/*
 * An ArrayList subclass whose helpers each walk the list in index order and run the given function
 * at once on the calling thread. map, compactMap and filter each build a fresh Sequence and leave
 * this one unchanged, so calls can chain. reduce, find, each and eachWithIndex return a single
 * value or nothing. The two static of factories copy elements in their given order.
 */
package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * A list with the functional helpers of {@link FunctionalUtils} as members, so calls chain.
 */
public class Sequence<T> extends ArrayList<T> {

    public Sequence() {
        super();
    }

    public Sequence(@NonNull Collection<? extends T> collection) {
        super(collection);
    }

    @NonNull
    public static <T> Sequence<T> of(@NonNull Iterable<? extends T> iterable) {
        final Sequence<T> sequence = new Sequence<>();
        for (T element : iterable) {
            sequence.add(element);
        }
        return sequence;
    }

    @SafeVarargs
    @NonNull
    public static <T> Sequence<T> of(@NonNull T... elements) {
        final Sequence<T> sequence = new Sequence<>();
        Collections.addAll(sequence, elements);
        return sequence;
    }

    @NonNull
    public <R> Sequence<R> map(@NonNull Func1<? super T, ? extends R> func) {
        final Sequence<R> result = new Sequence<>();
        for (T element : this) {
            result.add(func.call(element));
        }
        return result;
    }

    /** Like {@link #map(Func1)}, dropping null results. */
    @NonNull
    public <R> Sequence<R> compactMap(@NonNull Func1<? super T, ? extends R> func) {
        final Sequence<R> result = new Sequence<>();
        for (T element : this) {
            final R mapped = func.call(element);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    @NonNull
    public Sequence<T> filter(@NonNull Func1<? super T, Boolean> predicate) {
        final Sequence<T> result = new Sequence<>();
        for (T element : this) {
            if (predicate.call(element)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Folds left to right, feeding each result back in, e.g. summing [2, 3] from 0 gives 0+2 then
     * 2+3 = 5; on an empty list the initial value comes back untouched.
     */
    public <R> R reduce(R initialValue, @NonNull Func2<R, ? super T, R> acc) {
        R value = initialValue;
        for (T element : this) {
            value = acc.call(value, element);
        }
        return value;
    }

    @NonNull
    public Optional<T> find(@NonNull Func1<? super T, Boolean> predicate) {
        for (T element : this) {
            if (predicate.call(element)) {
                return Optional.ofNullable(element);
            }
        }
        return Optional.empty();
    }

    public void eachWithIndex(@NonNull Action2<Integer, ? super T> func) {
        // size() is read again on every pass, and the index is passed before the element.
        for (int i = 0; i < size(); i++) {
            func.call(i, get(i));
        }
    }

    public void each(@NonNull Action1<? super T> func) {
        for (T element : this) {
            func.call(element);
        }
    }
}
