/*
 * Holds one nullable value, and every accessor branches on whether it is null. map, flatMap and
 * filter return a new Optional, this one or the shared empty one, so calls can chain without null
 * checks.
 */
package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * A value that may be absent, usable on RxJava streams (which carry no nulls).
 */
public final class Optional<T> {

    /**
     * The single instance shared by every empty Optional of any type.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    @Nullable private final T value;

    private Optional(@Nullable T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Optional<T> empty() {
        // The cast is harmless because the shared instance holds no value of any type.
        return (Optional<T>) EMPTY;
    }

    @NonNull
    public static <T> Optional<T> of(@NonNull T value) {
        // The annotation is not enforced at run time, so a null is rejected here explicitly.
        if (value == null) {
            throw new NullPointerException("Optional.of(null)");
        }
        return new Optional<>(value);
    }

    @NonNull
    public static <T> Optional<T> ofNullable(@Nullable T value) {
        return value == null ? Optional.<T>empty() : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    @NonNull
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(@NonNull Func0<? extends T> other) {
        return value != null ? value : other.call();
    }

    @NonNull
    public <X extends Throwable> T orElseThrow(@NonNull Func0<? extends X> exceptionSupplier) throws X {
        if (value == null) {
            throw exceptionSupplier.call();
        }
        return value;
    }

    public void ifPresent(@NonNull Action1<? super T> consumer) {
        if (value != null) {
            consumer.call(value);
        }
    }

    @NonNull
    public <R> Optional<R> map(@NonNull Func1<? super T, ? extends R> mapper) {
        // A mapper that returns null gives an empty result rather than an Optional holding null.
        return value == null ? Optional.<R>empty() : Optional.<R>ofNullable(mapper.call(value));
    }

    @NonNull
    public <R> Optional<R> flatMap(@NonNull Func1<? super T, Optional<R>> mapper) {
        // The mapper's own Optional is returned as it is, not wrapped again.
        return value == null ? Optional.<R>empty() : mapper.call(value);
    }

    @NonNull
    public Optional<T> filter(@NonNull Func1<? super T, Boolean> predicate) {
        // When the value passes, this same instance is returned. When it fails or is absent, the
        // result is empty.
        return value != null && predicate.call(value) ? this : Optional.<T>empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Optional)) return false;
        Object other = ((Optional<?>) o).value;
        // Two Optionals are equal when their values are equal. Any two empty ones are equal,
        // whatever their type parameter.
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        // An empty Optional hashes to 0, which agrees with equals.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty" : "Optional[" + value + "]";
    }
}
