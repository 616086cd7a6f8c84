/*
 * Implements the invite cell and decides when it should appear. positive() requests routing to the
 * invite screen. negative() writes a dismissal value to private shared preferences and signals a
 * static subject, and that signal makes shouldInsertObservable read the preference again. The cell
 * is wanted only after loading completes, only for a user whose family is empty, and only while no
 * dismissal value is stored.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Routing;

import rx.Observable;
import rx.subjects.PublishSubject;

final class TimelineInviteViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineInviteViewModel {
    private static String HAS_DISMISSED = "hasDismissed";

    /**
     * Static, so every instance and shouldInsertObservable share one signal; it carries no value
     * and only means that the preference may have changed.
     */
    private static final PublishSubject<Void> sharedPreferencesChangedSubject = PublishSubject.create();

    TimelineInviteViewModelImpl() {
    }

    @Override
    public void positive() {
        routingRequestedSubject.onNext(Tuple.create(Routing.INVITE, null));
    }

    @Override
    public void negative() {
        // The stored number is never interpreted; the reader checks only whether the key still
        // returns its -1 default.
        sharedPreferences(FamiliesApp.getApp()).edit()
                .putInt(HAS_DISMISSED, 133)
                .apply();

        // Signals after apply(), whose in-memory update is already visible to the getInt that this
        // signal triggers.
        sharedPreferencesChangedSubject.onNext(null);
    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

    private static SharedPreferences sharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(".viewmodel.moment.InviteCardViewModelImpl", Context.MODE_PRIVATE);
    }

    public static Observable<Boolean> shouldInsertObservable(Observable<Boolean> isLoadCompletedObservable) {
        // startWith(false) emits false before the first load result. switchMap drops the inner
        // session or preference subscription whenever the load flag changes. For example, with the
        // load complete, an empty family and no stored key, the stream emits true; after
        // negative() the key holds a value, so it emits false.
        return isLoadCompletedObservable.startWith(false).switchMap(isLoadCompleted -> {
            if (isLoadCompleted) {
                return Session.userObservable().switchMap(user -> {
                    if (CollectionUtils.size(user.getFamily()) == 0) {
                        // startWith(null) forces one preference read right away, before any change
                        // signal.
                        return sharedPreferencesChangedSubject.startWith((Void) null).map(nothing -> {
                            int currentValue = sharedPreferences(FamiliesApp.getApp()).getInt(HAS_DISMISSED, -1);
                            return currentValue == -1;
                        });
                    }
                    return Observable.just(false);
                });
            }
            return Observable.just(false);
        }).distinctUntilChanged();
    }
}
