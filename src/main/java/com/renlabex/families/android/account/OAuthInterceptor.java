/*
 * OkHttp interceptor that adds the session's OAuth token to requests for trusted hosts and, on a
 * 401, refreshes the token and resends the request once. The token is read under OAuthClient.LOCK,
 * so requests that get a 401 at the same time queue on the lock. Only the first one whose sent
 * token still matches the stored one refreshes, and the others resend with the token it stored.
 * Failures are raised as exceptions that OnSubscribeOAuth sorts into ending the session, logging,
 * dropping or forwarding.
 */
package com.renlabex.families.android.account;

import android.text.TextUtils;

import com.renlabex.families.android.utility.HttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.HttpException;

import timber.log.Timber;

public final class OAuthInterceptor implements Interceptor {
    private static final OAuthInterceptor INSTANCE = new OAuthInterceptor();

    private OAuthInterceptor() {
        // no instances
    }

    public static OAuthInterceptor instance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Without a session there is no token to send. The IllegalStateException is wrapped in an
        // IOException, which OnSubscribeOAuth unwraps and only logs.
        if (!Session.hasSession()) {
            throw new IOException(new IllegalStateException("OAuthInterceptor intercepted a request and the " + "user has no session"));
        }

        final Request originalRequest = chain.request();
        // Requests to hosts HttpUtils does not trust go out without the token being added.
        if (!HttpUtils.trustHost(originalRequest.url())) {
            return chain.proceed(originalRequest);
        }

        // The log label is the method plus the URL with its query parameters removed.
        final String url = originalRequest.url().newBuilder().query(null).toString();
        final String requestLabel = originalRequest.method() + " " + url;
        final Request.Builder newRequest = originalRequest.newBuilder();
        // Kept so the 401 path can tell whether another request has already replaced this token.
        String sentAccessToken;

        try {
            // Reading the client under the lock makes the header wait for any refresh in progress
            // on another thread.
            OAuthClient.LOCK.lock();

            final OAuthClient client = Session.authClient();
            sentAccessToken = client.accessToken();

            // Thrown as a runtime exception, not wrapped in an IOException, and OnSubscribeOAuth
            // only logs it.
            if (TextUtils.isEmpty(sentAccessToken)) {
                throw new IllegalStateException("OAuthInterceptor intercepted a request but " + "OAuthClient doesn't have an access token");
            }

            newRequest.header("Authorization", client.tokenType() + " " + sentAccessToken);
        } finally {
            OAuthClient.LOCK.unlock();
        }

        Timber.i(requestLabel);
        Response response = chain.proceed(newRequest.build());
        Timber.i(response.code() + " - " + requestLabel);

        // The 401 body is closed so its resources are released before the request goes out again.
        if (response != null && response.code() == 401) {
            response.body()
                .close();
            return retryAfterRefreshOrYield(chain, sentAccessToken);
        }

        return response;
    }

    /**
     * Runs under the lock, so one request at a time decides whether to refresh. Example: requests
     * A and B both sent token t1 and got 401. A takes the lock, sees t1 still stored and refreshes
     * to t2. B then takes the lock, sees t2 instead of t1 and skips the refresh, and both resend
     * with t2.
     */
    private Response retryAfterRefreshOrYield(Chain chain, String sentAccessToken) throws IOException {

        String currentToken;
        String currentTokenType;
        OAuthClient.LOCK.lock();
        try {
            OAuthClient client = Session.authClient();
            // A missing client or empty token is taken to mean that another request's refresh
            // already failed, and OnSubscribeOAuth drops this exception without notifying the
            // subscriber.
            if (client == null || TextUtils.isEmpty(client.accessToken())) {
                throw new OAuthFailedExternallyException("OAuthInterceptor has entered the retry but some other " + "request has already retried and failed. We should fail silently.");
            }

            // Only refresh if no other request has already replaced the rejected token
            if (sentAccessToken.equals(client.accessToken())) {
                try {
                    client.refresh();
                } catch (Exception e) {
                    // Only a 401 from the refresh call means the refresh token was rejected, and
                    // that leads OnSubscribeOAuth to end the session. Any other status is raised
                    // as an outside failure and is dropped there. Non-HTTP exceptions are rethrown
                    // unchanged.
                    if (e instanceof HttpException) {
                        final int statusCode = ((HttpException) e).code();
                        if (statusCode == 401) {
                            throw new OAuthRefreshFailedException("OAuthInterceptor has asked the OAuthClient to " + "refresh it's access token and has failed", e);
                        } else {
                            throw new OAuthFailedExternallyException("OAuthInterceptor has asked the OAuthClient to " + "refresh it's access token and has failed due to the server responding in an unexpected way (http_status_code: " + statusCode + ")");
                        }
                    } else {
                        throw e;
                    }
                }
            }
            // The refresh may have stored a new client, so the current one is read again.
            client = Session.authClient();
            currentToken = client.accessToken();
            currentTokenType = client.tokenType();
        } finally {
            OAuthClient.LOCK.unlock();
        }

        // Resends once with whatever token is current now; a further 401 is returned to the
        // caller as it is.
        final Request retryRequest = chain.request().newBuilder().header("Authorization", currentTokenType + " " + currentToken).build();
        return chain.proceed(retryRequest);
    }

    /**
     * Signals a rejected refresh, to which OnSubscribeOAuth responds by destroying the session and
     * showing a toast.
     */
    static final class OAuthRefreshFailedException extends RuntimeException {

        OAuthRefreshFailedException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

    }

    /**
     * Signals a failure that OnSubscribeOAuth does not pass on to the subscriber.
     */
    static final class OAuthFailedExternallyException extends RuntimeException {

        OAuthFailedExternallyException(String detailMessage) {
            super(detailMessage);
        }

    }
}
