/*
 * Checks the OAuth interceptor against the local backend. A request made with an expired access
 * token should succeed after one refresh. A refresh with a rejected token should clear the stored
 * credentials and call the session-ending callback once. The unauthenticated API runs on a plain
 * OkHttp client, and the service is added only to a copy of that client, so the refresh calls do
 * not pass back through the interceptor. Credentials live in memory, and each test reads back the
 * count of ended sessions.
 */
package com.renlabex.families.android.data.authentication;

import android.app.Application;

import com.renlabex.families.android.BuildConfig;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.data.api.UnauthedApi;
import com.renlabex.families.android.data.api.UnauthedApiImpl;
import com.renlabex.families.android.data.persistence.MutableObjectValue;
import com.renlabex.families.android.data.persistence.MemoryValue;
import com.renlabex.families.android.model.OAuthCredential;
import com.renlabex.families.android.utility.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import backend.Store;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** A 401 refreshes the token once and retries; a rejected refresh ends the session. Runs against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OAuthAuthenticationServiceTest {

    /**
     * This client has no interceptor. It carries the refresh calls, and the authed client is
     * copied from it.
     */
    private final OkHttpClient plain = new OkHttpClient();
    private MutableObjectValue<OAuthCredential> credentials;
    /**
     * Counts calls to the session-ending callback given to the service.
     */
    private int destroyedSessions;
    private OkHttpClient authed;
    private Store store;

    @Before
    public void setUp() {
        // The store is the backend's shared state, so tokens issued through it are ones the
        // backend accepts.
        store = TestBackend.get().store();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BuildConfig.API_V3_URL).client(plain)
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build();
        UnauthedApi api = new UnauthedApiImpl(plain, retrofit);
        // Credentials are kept as JSON in a fresh MemoryValue, so each test starts with none
        // stored.
        credentials = new MutableObjectValue<>(JsonUtils.gson(), new MemoryValue(), OAuthCredential.class);
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        OAuthAuthenticationService service = new OAuthAuthenticationService(credentials,
            () -> { destroyedSessions++; return Unit.INSTANCE; }, api, "families_android", "id", "secret");
        // newBuilder keeps the plain client's settings and connection pool but adds the service
        // only to this copy.
        authed = plain.newBuilder().addInterceptor(service).build();
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheRequestRetried() throws IOException {
        Store.Token token = store.issueToken(user("refresh@example.test"));
        credentials.setValue(new OAuthCredential("Bearer", token.accessToken, token.refreshToken));
        // Expiring every access token makes the first users/me call come back 401, which drives
        // the refresh path.
        store.expireAccessTokens();

        try (Response response = authed.newCall(me()).execute()) {
            assertEquals(200, response.code());
        }
        // The stored access token has changed only if the refresh succeeded and its result was
        // saved.
        assertNotEquals(token.accessToken, credentials.getValue().accessToken);
        assertEquals(0, destroyedSessions);
    }

    @Test
    public void rejectedRefreshClearsTheCredentialsAndEndsTheSession() {
        Store.Token token = store.issueToken(user("revoked@example.test"));
        // The refresh token is not the one the store issued, so the refresh request is turned
        // down.
        credentials.setValue(new OAuthCredential("Bearer", token.accessToken, "revoked-refresh-token"));
        store.expireAccessTokens();

        try (Response ignored = authed.newCall(me()).execute()) {
            fail("the request should fail once the refresh is rejected");
        } catch (IOException expected) {
            // the refresh's 401 reaches the caller as an IOException
        }
        // After the rejection, no credential is stored and the callback has run exactly once.
        assertNull(credentials.getValue());
        assertEquals(1, destroyedSessions);
    }

    private static Request me() {
        // No Authorization header is set here.
        return new Request.Builder().url(BuildConfig.API_V3_URL + "users/me").build();
    }

    private Store.User user(String email) {
        Store.User user = new Store.User();
        // The id is derived from the email's hash, so the same email again gives the same id and
        // replaces the stored user.
        user.id = "u-" + email.hashCode();
        user.email = email;
        user.firstName = "Test";
        user.lastName = "Parent";
        store.users.put(user.id, user);
        return user;
    }
}
