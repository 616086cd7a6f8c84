package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * General function utilities to apply common functional programming techniques
 * (map, filter, etc) to plain Java collections.
 */
public final class FunctionalUtils {

    private FunctionalUtils() { }

    /**
     * Derivative of
     * [Observable.map(Func1<? super T, ? extends R> func)](http://reactivex.io/documentation/operators/map.html).
     *
     * This call returns a new list of `R`.
     *
     * i.e.
     * ```java
     * List<String> regions = FunctionalUtils.map(locations, Location::getRegion);
     * ```
     *
     * @see FunctionalUtils#map(List, Func1, List)
     */
    @NonNull
    public static <T, R> List<R> map(@NonNull List<T> arg, @NonNull Func1<T, R> func) {
        // Results go into a new Sequence. Use the three-argument overload to pick the list type.
        return map(arg, func, new Sequence<>());
    }

    /**
     * Maps every element and appends the results into the given `builder`, which is returned.
     *
     * For example:
     * ```java
     * List<String> regions = FunctionalUtils.map(locations, Location::getRegion, new ArrayList<>());
     * ```
     */
    @NonNull
    public static <L extends List<R>, T, R> L map(
            @NonNull List<T> arg, @NonNull Func1<T, R> func, @NonNull L builder) {
        // Order is kept and null results are kept too, unlike compactMap. An empty arg returns
        // builder unchanged.
        for (T arg1 : arg) {
            builder.add(func.call(arg1));
        }
        return builder;
    }

    /**
     * Maps every element and appends only the non-null results into the given `builder`,
     * which is returned.
     *
     * ```java
     * List<String> names = FunctionalUtils.compactMap(spots, new ArrayList<>(), Spot::getName);
     * ```
     */
    @NonNull
    public static <L extends List<R>, T, R> L compactMap(
            @NonNull List<T> arg, @NonNull L builder, @NonNull Func1<T, R> func) {

        // builder is mutated in place. Existing contents stay and mapped values are appended after
        // them.
        L newList = builder;
        for (T arg1 : arg) {
            R artifact = func.call(arg1);
            if (artifact != null) {
                builder.add(artifact);
            }
        }
        return newList;
    }

    /**
     * Maps every element to a list and appends all non-null lists into the given `builder`,
     * which is returned.
     */
    @NonNull
    public static <L extends List<R>, T, R> L flatMap(
            @NonNull List<T> arg, @NonNull L builder, @NonNull Func1<T, List<R>> func) {

        L newList = builder;
        for (T arg1 : arg) {
            // A null list from func is skipped, but null elements inside a returned list are
            // added.
            List<R> artifacts = func.call(arg1);
            if (artifacts != null) {
                newList.addAll(artifacts);
            }
        }
        return newList;
    }

    /**
     * Derivative of
     * [Observable.filter(Func1<? super T, Boolean> predicate)](http://reactivex.io/documentation/operators/filter.html)
     * that will return a new list.
     *
     * For example:
     * ```java
     * List<Person> teachers = FunctionalUtils.filter(persons, Person::isTeacher);
     * ```
     *
     * @see FunctionalUtils#filter(List, Func1, List)
     */
    @NonNull
    public static <R> List<R> filter(@NonNull List<R> arg, @NonNull Func1<R, Boolean> func) {
        return filter(arg, func, new Sequence<>());
    }

    /**
     * Appends the elements matching `func` into the given `builder`, which is returned.
     *
     * ```java
     * List<Person> teachers = FunctionalUtils.filter(updatedPersons, Person::isTeacher, new ArrayList<>());
     * ```
     */
    @NonNull
    public static <L extends List<R>, R> L filter(
            @NonNull List<R> arg, @NonNull Func1<R, Boolean> func, @NonNull L builder) {

        L newList = builder;
        for (R arg1 : arg) {
            // func must not return null. Unboxing a null Boolean here throws NullPointerException.
            if (func.call(arg1)) {
                builder.add(arg1);
            }
        }
        return newList;
    }

    /**
     * Folds the list into a single value, starting from `initialValue`.
     *
     * https://docs.oracle.com/javase/tutorial/collections/streams/reduction.html
     */
    @NonNull
    public static <R, T> R reduce(List<T> arg, R initialValue, Func2<R, T, R> acc) {
        // Folds left to right, and an empty list returns initialValue unchanged. For example,
        // summing [1, 2, 3] from 0 gives ((0+1)+2)+3 = 6.
        R reduceValue = initialValue;

        for (T element : arg) {
            reduceValue = acc.call(reduceValue, element);
        }
        return reduceValue;
    }

    /** First element matching `predicate`, if any. */
    public static <T> Optional<T> find(Iterable<T> iterable, Func1<T, Boolean> predicate) {
        // Stops at the first match, so later elements are never passed to predicate.
        for (T element : iterable) {
            if (predicate.call(element)) {
                return Optional.ofNullable(element);
            }
        }
        return Optional.ofNullable(null);
    }

    /** Index of the first element matching `predicate`, if any. */
    public static <T> Optional<Integer> indexWhere(Iterable<T> iterable,
                                                   Func1<T, Boolean> predicate) {
        // Counts in iteration order. For example, [a, b, c] with b matching gives 1.
        int idx = 0;

        for (T element : iterable) {
            if (predicate.call(element)) {
                return Optional.of(idx);
            }
            idx++;
        }

        return Optional.empty(); // No match
    }

    public static <T> void each(Iterable<T> iterable, Action1<? super T> func) {
        for (T element : iterable) {
            func.call(element);
        }
    }

    public static <T> void each(T[] iterable, Action1<? super T> func) {
        for (T element : iterable) {
            func.call(element);
        }
    }

    /**
     * Indices start at 0 and follow iteration order.
     */
    public static <T> void eachWithIndex(Iterable<T> iterable, Action2<Integer, ? super T> func) {
        int idx = 0;
        for (T element : iterable) {
            func.call(idx, element);
            idx++;
        }
    }

    public static <T> void eachWithIndex(T[] iterable, Action2<Integer, ? super T> func) {
        for (int i = 0; i < iterable.length; i++) {
            func.call(i, iterable[i]);
        }
    }
}
