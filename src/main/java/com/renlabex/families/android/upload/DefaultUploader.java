/*
 * Keeps in-flight uploads in a map keyed by id, with one lock around every access, and publishes
 * additions and deletions as Rx streams. upload() registers an Uploadable or restarts one with the
 * same id. Its Entry subscribes to the uploadable's upload(), and on success marks it uploaded and
 * calls delete(). delete() cancels the upload, lets the uploadable clean up, removes it and
 * announces the deletion. On failure the error is stored on the uploadable and the entry stays
 * registered, so a later upload() with the same id retries it.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

import timber.log.Timber;

final class DefaultUploader implements Uploader {

    /**
     * Keyed by Uploadable.id(). Insertion order sets the order of query results and of the initial
     * replay in uploadablesOfTypeObservable.
     */
    private final Map<String, Entry> uploadables = new LinkedHashMap<>();
    /**
     * Fires only for newly registered ids, never for restarts, and as a PublishSubject it reaches
     * only current subscribers.
     */
    private final PublishSubject<Entry> addedEntrySubject = PublishSubject.create();
    private final PublishSubject<Entry> deletedEntrySubject = PublishSubject.create();
    private final Object guard = new Object();

    @Override
    public void upload(final Uploadable uploadable) {
        synchronized (guard) {
            Entry entry = uploadables.get(uploadable.id());
            // A known id is restarted in place rather than added again, so observers of additions
            // see each id once until it is deleted.
            if (entry != null) {
                entry.cancel();
            } else {
                entry = new Entry(uploadable);
                uploadables.put(uploadable.id(), entry);
                addedEntrySubject.onNext(entry);
            }
            entry.upload();
        }
    }

    @Override
    public void delete(final Uploadable uploadable) {
        synchronized (guard) {
            final Entry entry = uploadables.get(uploadable.id());
            if (entry != null) {
                // Cancelling first stops a still-running upload from calling back into an entry
                // that has been removed. An unknown id is ignored.
                entry.cancel();
                entry.uploadable.delete();
                uploadables.remove(uploadable.id());
                deletedEntrySubject.onNext(entry);
            }
        }
    }

    @Override
    public Uploadable uploadable(final String id) {
        synchronized (guard) {
            return Optional.ofNullable(uploadables.get(id))
                .map(entry -> entry.uploadable)
                .orElse(null);
        }
    }

    @Override
    public boolean contains(final Uploadable uploadable) {
        synchronized (guard) {
            return uploadables.containsKey(uploadable.id());
        }
    }

    @Override
    public <T extends Uploadable> List<T> uploadablesOfType(final Class<T> clazz) {
        synchronized (guard) {
            return Sequence.of(uploadables.values())
                .filter(entry -> clazz.isInstance(entry.uploadable))
                .map(entry -> (T) entry.uploadable);
        }
    }

    @Override
    public <T extends Uploadable> Observable<T> uploadablesOfTypeObservable(final Class<T> clazz) {
        // The snapshot of current entries is taken when subscribed, not when this method is
        // called, and under the same guard as the subscription to later additions. Existing
        // matches come first, then later additions.
        return Observable.create((Observable.OnSubscribe<Entry>) subscriber -> {
            synchronized (guard) {
                for (final Entry entry : uploadables.values()) {
                    subscriber.onNext(entry);
                }
                // Later additions come from the subject. Removals are never signalled on this
                // stream, only on deletedUploadableOfTypeObservable.
                subscriber.add(addedEntrySubject.subscribe(
                    subscriber::onNext, subscriber::onError, subscriber::onCompleted));
            }
        })
            .onBackpressureBuffer()
            .map(entry -> (T) entry.uploadable)
            .filter(uploadable -> clazz.isInstance(uploadable));
    }

    @Override
    public <T extends Uploadable> Observable<T> deletedUploadableOfTypeObservable(final Class<T> clazz) {
        // Emits only deletions that happen after subscribing, from both successful uploads and
        // explicit delete() calls. The cast is unchecked under erasure, so other types pass map
        // and are dropped by filter.
        return deletedEntrySubject
            .onBackpressureBuffer()
            .map(entry -> (T) entry.uploadable)
            .filter(uploadable -> clazz.isInstance(uploadable));
    }

    private final class Entry {

        private final Uploadable uploadable;
        private Subscription subscription;

        private Entry(final Uploadable uploadable) {
            this.uploadable = uploadable;
        }

        /**
         * Drops any earlier subscription and clears the old error, so a retry starts clean. The
         * success callback re-enters delete(), which takes the guard again; Java monitors allow
         * this when upload() emits synchronously while upload() still holds the guard.
         */
        private void upload() {
            RxUtils.unsubscribeIfNonNull(subscription);
            uploadable.setError(null);
            subscription = uploadable.upload()
                .subscribe(v -> {
                    uploadable.setUploaded(true);
                    DefaultUploader.this.delete(uploadable);
                }, e -> {
                    uploadable.setError(e);
                    Timber.e(e, "Failed to upload " + uploadable);
                });
        }

        private void cancel() {
            RxUtils.unsubscribeIfNonNull(subscription);
        }

    }

}
