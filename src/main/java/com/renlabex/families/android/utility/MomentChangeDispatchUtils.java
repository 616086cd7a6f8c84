/*
 * Broadcasts moment updates, deletions and per-story changes to in-process subscribers and mirrors
 * each into the local database. Each dispatch method first pushes the value into its PublishRelay,
 * then writes through MomentDao; a database failure is only logged, so subscribers have already
 * seen the change. The relays are hot and keep no history, so each returned observable delivers
 * only events dispatched after subscription.
 */
package com.renlabex.families.android.utility;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Moment;
import com.renlabex.families.android.model.data.MomentDao;
import com.renlabex.families.android.model.entity.MomentChangeInfo;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import timber.log.Timber;

public final class MomentChangeDispatchUtils {
    /**
     * PublishRelay emits no error or completion, so dispatching can never end a subscriber's
     * stream.
     */
    private static final PublishRelay<Moment> updatedMomentSubject;
    private static final PublishRelay<String> deletedMomentSubject;
    private static final PublishRelay<MomentChangeInfo> publishMomentChangeRelay;

    static {
        updatedMomentSubject = PublishRelay.create();
        deletedMomentSubject = PublishRelay.create();
        publishMomentChangeRelay = PublishRelay.create();
    }

    private MomentChangeDispatchUtils() {
    }

    /**
     * Example: subscribed with updatedAt t1, updates for the same id at t3 then t2 emit only t3,
     * because t2 is not later than the stored t3.
     */
    public static final Observable<Moment> newerMomentObservable(Moment moment) {
        return Observable.defer(() -> {
            // The timestamp is kept per subscription and starts from the moment's own updatedAt.
            // Only updates for the same id with a strictly later updatedAt pass; equal timestamps
            // are dropped.
            AtomicReference<Date> latest = new AtomicReference<>(moment.updatedAt);
            return updatedMomentSubject
                    .filter(momentChanged -> momentChanged.id.equals(moment.id))
                    .filter(momentChanged -> latest.get().compareTo(momentChanged.updatedAt) < 0)
                    .doOnNext(momentChanged -> latest.set(momentChanged.updatedAt));
        });
    }

    public static final Observable<Void> momentDeletedObservable(Moment moment) {
        // Emits a null Void once per deletion of this moment's id and never completes.
        return deletedMomentSubject.filter(moment.id::equals).map(id -> null);
    }

    public static void dispatchUpdatedMoment(Moment moment) {
        updatedMomentSubject.call(moment);
        try {
            DatabaseUtils.dao(MomentDao.class).updateLooseMoment(moment.asEntity());
        } catch (Exception e) {
            Timber.e(e, "Failed update moment in db");
        }
    }

    public static void dispatchDeletedMoment(String momentId) {
        deletedMomentSubject.call(momentId);
        try {
            DatabaseUtils.dao(MomentDao.class).deleteMoment(momentId);
        } catch (Exception e) {
            Timber.e(e, "Failed to delete moment from db");
        }
    }

    public static Observable<MomentChangeInfo> momentUpdatesObservable(StoryDescriptor storyDescriptor) {
        // Passes only changes whose storyDescriptor equals the given one by equals, not identity.
        return publishMomentChangeRelay.filter(descriptorAndId -> descriptorAndId.storyDescriptor().equals(storyDescriptor));
    }

    public static void publishMomentChange(MomentChangeInfo momentChangeInfo) {
        publishMomentChangeRelay.call(momentChangeInfo);
        try {
            DatabaseUtils.dao(MomentDao.class).updateMomentWithChange(momentChangeInfo);
        } catch (Exception e) {
            Timber.e(e, "Failed to publish moment changes in db");
        }
    }
}
