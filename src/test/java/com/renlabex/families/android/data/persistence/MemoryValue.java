/*
 * Keeps one string in a BehaviorSubject, so reads, writes and observers share the latest value. It
 * starts empty, and writing null makes it empty again.
 */
package com.renlabex.families.android.data.persistence;

import com.renlabex.families.android.utility.Optional;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** A stored string kept in memory, standing in for a preference file in tests. */
public final class MemoryValue implements MutableValue<String> {
    /**
     * The default empty Optional means a new observer gets a value at once, and getValue returns
     * null before any write.
     */
    private final BehaviorSubject<Optional<String>> subject = BehaviorSubject.createDefault(Optional.empty());

    @Override public String getValue() {
        return subject.getValue().orElse(null);
    }

    @Override public void setValue(String value) {
        subject.onNext(Optional.ofNullable(value));
    }

    @Override public Observable<Optional<String>> getValueObservable() {
        return subject;
    }
}
