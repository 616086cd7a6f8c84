/*
 * Ties the Intercom client to the app's login state. onCreate initialises Intercom with the
 * Application and only then calls bindToSession, because both streams it builds call
 * Intercom.client(). The first stream registers the signed-in user, or resets Intercom on
 * sign-out. The second stream pushes the user's id, name, email and account state as user
 * attributes.
 */
package com.renlabex.families.android.utility;

import android.app.Application;
import android.content.Context;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.User;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public final class IntercomUtils {

    private IntercomUtils() {
        // No instances.
    }

    @SuppressWarnings("unused")
    static void onCreate(Context context) {
        String appId = "YOUR_INTERCOM_APP_ID";
        String apiKey = "YOUR_INTERCOM_API_KEY";
        // The cast requires context to be the Application instance; any other Context throws
        // ClassCastException.
        Intercom.initialize((Application) context, apiKey, appId);

        bindToSession();
    }

    private static void bindToSession() {
        // distinctUntilChanged drops repeated session flags. switchMap abandons the user stream of
        // an ended session, so a late user emission after sign-out is never registered.
        Session.hasSessionObservable()
                .distinctUntilChanged()
                .switchMap(hasSession -> {
                    if (hasSession) {
                        return userWithRenlabexIdObservable().map(Optional::of);
                    } else {
                        return Observable.just(Optional.<User>empty());
                    }
                })
                .subscribe(userOptional -> {
                    if (userOptional.isPresent()) {
                        Intercom intercom = Intercom.client();

                        User user = userOptional.get();

                        // A user with no intercom block is logged and skipped, and Intercom keeps
                        // its previous state.
                        if (user.intercom == null) {
                            Timber.w("Attempted to register user with no HMAC");
                            return;
                        }

                        intercom.setUserHash(user.intercom.androidHmac);
                        intercom.registerIdentifiedUser(new Registration().withUserId(userOptional.get().renlabexId));
                    } else {
                        // Resetting on sign-out keeps the next user from inheriting the previous
                        // identity.
                        Intercom.client().reset();
                    }
                });

        // Attributes are pushed on every emission of a user with a renlabexId, not only at login.
        userWithRenlabexIdObservable()
                .map(user -> new UserAttributes.Builder()
                        .withUserId(user.renlabexId)
                        .withName(user.getFullName())
                        .withEmail(user.email)
                        .withCustomAttribute("account_state", user.accountState)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Intercom.client()::updateUser);
    }

    /**
     * Users without a renlabexId are never registered or updated.
     */
    private static Observable<User> userWithRenlabexIdObservable() {
        // Each raw session user is wrapped with the User constructor before the renlabexId check.
        return Session.userObservable()
                .map(User::new)
                .filter(user -> user.renlabexId != null);
    }
}
