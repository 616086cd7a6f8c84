/*
 * Tracks which announcements the user has seen and, when one is marked, asks the server to delete
 * it for the signed-in user. The seen set lives only in memory and is shared across threads under
 * the class lock, so hasSeenAnnouncement answers at once. The delete request, the refetch of the
 * user and the hand-off to Session.updateUser run asynchronously afterwards.
 */
package com.renlabex.families.android.account;

import com.renlabex.families.android.model.User;
import com.renlabex.families.android.utility.RestUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class Announcements {
    /**
     * Holds ids only for the life of the process; nothing is persisted, so the set starts empty
     * after a restart.
     */
    private static final Set<String> SEEN_ANNOUNCEMENTS = new HashSet<>();

    private Announcements() {
    }

    public static boolean hasSeenAnnouncement(String id) {
        synchronized (Announcements.class) {
            return SEEN_ANNOUNCEMENTS.contains(id);
        }
    }

    public static void markAnnouncementAsSeen(final String id) {
        synchronized (Announcements.class) {
            // Recorded before any network work, so the announcement counts as seen even when there
            // is no session or the request fails.
            SEEN_ANNOUNCEMENTS.add(id);
        }

        if (!Session.hasSession()) {
            Timber.e("Session has been destroyed, cannot clear announcement");
        } else {
            // Delete the announcement, then refetch the current user so the stored user reflects the deletion.
            RestUtils.api().getUsers().deleteAnnouncement(id)
                    .switchMap(ignored -> RestUtils.api().getUsers().me())
                    .map(response -> response.user).map(User::asEntity)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(Session.hasSessionObservable().filter(hasSession -> !hasSession))
                    .retryWhen(observable -> observable
                            .flatMap(throwable -> {
                                Timber.d(throwable, "Delete announcement error");
                                // Only I/O failures are retried; any other error passes straight
                                // to the empty error handler. Retry k waits 3^k seconds, which
                                // gives 3, 9, 27, 81, 243 and then 729 seconds; zipping with the
                                // six-element range means no seventh retry is ever scheduled.
                                if (throwable instanceof IOException)
                                    return Observable.just(null);
                                else
                                    return Observable.error(throwable);
                            })
                            .zipWith(Observable.range(1, 6), (ignored, k) -> k) // max 3^6 ~= 12 min.
                            .flatMap(k -> Observable.timer((long) Math.pow(3, k),
                                    TimeUnit.SECONDS)))
                    .subscribe(Session::updateUser, throwable -> {
                        // Errors are ignored once retries are exhausted or the error is not a network error.
                    });
        }
    }
}
