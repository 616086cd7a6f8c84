/*
 * Broadcasts channel additions, updates, deletions and invalidations through one shared
 * PublishSubject. dispatchChange pushes a Change, and both observables read from the subject, the
 * second narrowed to a single channel. Subscribers see only the changes dispatched after they
 * subscribe.
 */
package com.renlabex.families.android.utility;

import com.renlabex.families.android.model.Channel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class ChannelChangeDispatchUtils {

    public static final class Change {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
        /**
         * Of these types, only UPDATED is checked against the stored timestamp; the other three
         * always pass for a matching channel.
         */
        public static final int ADDED = 0;
        public static final int UPDATED = 1;
        public static final int DELETED = 2;
        public static final int INVALIDATED = 3;

        public final Channel channel;
        @Type public final int type;

        private Change(final Channel channel, final @Type int type) {
            this.channel = channel;
            this.type = type;
        }
    }

    private static final PublishSubject<Change> channelChangeSubject = PublishSubject.create();

    private ChannelChangeDispatchUtils() {}

    public static final Observable<Change> channelChangeObservable() {
        return channelChangeSubject.asObservable();
    }

    public static final Observable<Change> channelChangeObservable(final Channel channel) {
        return Observable.defer(() -> {
            // defer gives each subscriber its own updatedAt, seeded from the channel passed in, so
            // two subscribers to the same channel track staleness separately. For example,
            // starting at T1, an UPDATED change at T1 is dropped because compareTo returns 0, and
            // one at T2 passes. Every change that passes, of any type, then moves updatedAt to its
            // own time.
            final AtomicReference<Date> updatedAt = new AtomicReference<>(channel.updatedAt);

            // Updates are only passed on when they are newer than the last one seen for this channel.
            return channelChangeSubject
                    .filter(change -> change.channel.id.equals(channel.id))
                    .filter(change -> change.type == Change.UPDATED ? updatedAt.get().compareTo(change.channel.updatedAt) < 0 : true)
                    .doOnNext(change -> updatedAt.set(change.channel.updatedAt));
        });
    }

    public static void dispatchChange(final Channel channel, final @Change.Type int type) {
        channelChangeSubject.onNext(new Change(channel, type));
    }
}
