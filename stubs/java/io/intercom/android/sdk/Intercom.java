package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

/**
 * Stand-in for the Intercom SDK (help centre and messenger). There is no Intercom workspace here: it keeps the
 * identity and attributes it is given and logs what the messenger would show.
 */
public class Intercom {
    private static Intercom client;

    private String userHash;
    private String userId;
    private UserAttributes attributes;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) client = new Intercom();
    }

    public static synchronized Intercom client() {
        if (client == null) throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        return client;
    }

    public void setUserHash(String userHash) { this.userHash = userHash; }

    public void registerIdentifiedUser(Registration registration) { userId = registration.getUserId(); }

    public void updateUser(UserAttributes userAttributes) { attributes = userAttributes; }

    public void logout() {
        userId = null;
        userHash = null;
        attributes = null;
    }

    public void reset() { logout(); }

    public void displayMessageComposer() { Log.i("Intercom", "message composer for user " + userId); }

    public void displayHelpCenter() { Log.i("Intercom", "help centre for user " + userId); }

    /** The identified user, or null when logged out. */
    public String getUserId() { return userId; }

    public UserAttributes getUserAttributes() { return attributes; }
}
