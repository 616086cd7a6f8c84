/*
 * Exposes the active user's session through static calls and RxJava 1 observables built over a
 * SessionService and a FamiliesUserService. inject must run first, since every other method goes
 * through those two fields, and it also starts LatestActivity and ties its cleanup to the session
 * ending. The observables convert the services' RxJava 3 streams, keep only the latest value under
 * backpressure, and deliver through shortcutObserveOnMain. The plain getters block the calling
 * thread until those observables emit their first value, and the writers are static synchronized,
 * so they run one at a time.
 */
package com.renlabex.families.android.account;

import com.renlabex.families.android.data.service.user.ActiveUserPreview;
import com.renlabex.families.android.data.service.user.ChildDescriptor;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.data.session.SessionService;
import com.renlabex.families.android.model.OAuthCredential;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Invitation;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.model.entity.UserAnnouncement;
import com.renlabex.families.android.model.entity.UserPurchases;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.List;

import rx.Observable;

@Deprecated
public final class Session {
    /**
     * Set only by inject; both fields are null before it runs.
     */
    private static SessionService sessionService;
    private static FamiliesUserService userService;

    public static void inject(SessionService sessionService, FamiliesUserService userService) {
        Session.sessionService = sessionService;
        Session.userService = userService;
        // Restores the saved dates only now, because their children watch needs the user service
        // to be set.
        LatestActivity.onCreate();
        // Ending a session, by logging out or by a refused refresh, drops the stored badge state.
        hasSessionObservable().filter(hasSession -> !hasSession).subscribe(ignored -> LatestActivity.onDestroy());
    }

    public static synchronized void updateUser(User user) {
        final UserResponse newUser = new UserResponse();
        // Wraps the entity in the model User and the response type that the user service takes.
        newUser.user = new com.renlabex.families.android.model.User(user);
        userService.updateUser(newUser);
    }

    public static synchronized void updateCurrentChildren(List<Child> children) {
        // Replaces the active children with descriptors built from the given children's ids.
        userService.setActiveChildren(Sequence.of(children).map(x -> new ChildDescriptor(x.id())));
    }

    public static synchronized void selectChildWithId(String id, boolean allowManagedChildren) {
        // The flag picks which user-service call adds the child: one takes the raw id, the other
        // takes a ChildDescriptor.
        if (allowManagedChildren) {
            userService.appendActiveRenlabexChild(id);
        } else {
            userService.appendActiveChild(new ChildDescriptor(id));
        }
    }

    public static synchronized void signIn(UserResponse user, OAuthCredential credential) {
        String session = sessionService.registerSession(user.user.asEntity(), credential);
        // A null from registerSession leaves the active session unchanged and logs nothing;
        // otherwise the new session becomes active and a login event is tracked with the user's
        // id.
        if (session != null) {
            sessionService.setActive(session);

            Analytics.trackEvent("login", Analytics.param("user_id", user.user.id));
        }
    }

    /**
     * Observable which emits a boolean value when the session become valid, or invalid.
     */
    public static Observable<Boolean> hasSessionObservable() {
        // Maps the presence of a user to a boolean and drops repeats, so after the first value
        // subscribers see only transitions.
        return RxJavaInterop.toV1Observable(userService.getActiveUserObservable(), BackpressureStrategy.LATEST)
                .map(u -> u.isPresent()).distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain());
    }

    /**
     * Observable which emits a 'User,' when the user changes.
     */
    public static Observable<ActiveUserPreview> userObservable() {
        return RxJavaInterop.toV1Observable(userService.getActiveUserObservable(), BackpressureStrategy.LATEST)
                .filter(u -> u.isPresent())
                .map(u -> u.get())
                .compose(RxUtils.shortcutObserveOnMain());
    }

    /**
     * Observable which emits when the purchases change.
     */
    public static Observable<Optional<UserPurchases>> userPurchasesObservable() {
        return RxJavaInterop.toV1Observable(userService.getActiveUserPurchasesObservable(), BackpressureStrategy.LATEST)
                .distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain());
    }

    /**
     * Observable which emits when children are added, removed, or when children change.
     * <p>
     * To observe only the children that are currently selected use currentChildrenObservable.
     */
    public static Observable<List<Child>> allChildrenObservable() {
        // The first distinctUntilChanged skips repeated user values, and the second skips a
        // children list equal to the last one. So user updates that leave the children equal emit
        // nothing, and while no user is present nothing is emitted.
        return RxJavaInterop.toV1Observable(userService.getActiveUserObservable(), BackpressureStrategy.LATEST)
                .filter(u -> u.isPresent())
                .distinctUntilChanged()
                .map(user -> user.get().getChildren())
                .distinctUntilChanged()
                .compose(RxUtils.<List<Child>> shortcutObserveOnMain());
    }

    /**
     * Observable which emits a list of 'Children,' when the children are changed.
     */
    public static Observable<List<Child>> currentChildrenObservable() {
        return RxJavaInterop.toV1Observable(userService.getActiveChildrenObservable(), BackpressureStrategy.LATEST)
                .compose(RxUtils.<List<Child>> shortcutObserveOnMain());
    }

    public static Observable<List<Child>> adminChildrenObservable() {
        return allChildrenObservable()
                .map(children -> Sequence.of(children).filter(s -> {
                            // isAdmin may be null, and a null counts as not an admin.
                            return Objects.firstNonNull(s.isAdmin(), false);
                        }));
    }

    /**
     * Wipe current session.
     */
    public synchronized static void destroyCurrentSession() {
        sessionService.destroyActiveSession();
    }

    /**
     * Spot check if there is a valid session.
     */
    public static boolean hasSession() {
        // Blocks the caller until hasSessionObservable delivers its first value.
        return hasSessionObservable().toBlocking().first();
    }

    public static ActiveUserPreview user() {
        // Returns null, not an empty value, when no user is active; the same holds for
        // announcements and invitations.
        return RxJavaInterop.toV1Observable(userService.getActiveUserObservable(), BackpressureStrategy.LATEST)
                .toBlocking()
                .first()
                .orElse(null);
    }

    public static List<UserAnnouncement> announcements() {
        return RxJavaInterop.toV1Observable(userService.getActiveUserAnnouncementsObservable(), BackpressureStrategy.LATEST)
                .toBlocking()
                .first()
                .orElse(null);
    }

    public static List<Invitation> invitations() {
        return RxJavaInterop.toV1Observable(userService.getActiveUserInvitationsObservable(), BackpressureStrategy.LATEST)
                .toBlocking()
                .first()
                .orElse(null);
    }

    public static List<Child> allChildren() {
        // Because absent users are filtered out, this waits until a user is present instead of
        // returning for an empty session.
        return allChildrenObservable().toBlocking().first();
    }

    public static List<Child> currentChildren() {
        return currentChildrenObservable().toBlocking().first();
    }

    public static List<Child> adminChildren() {
        // Returns only the admin children from the first list, which may be empty.
        return adminChildrenObservable().toBlocking().first();
    }
}
