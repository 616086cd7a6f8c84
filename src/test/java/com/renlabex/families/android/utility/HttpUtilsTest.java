/*
 * Checks HttpUtils.trustHost, which decides from a parsed URL whether its host may receive the
 * bearer token. The app's domain and its subdomains pass only over HTTPS. Loopback and some
 * private addresses pass over HTTP, but only on ports 3000 and 3001.
 */
package com.renlabex.families.android.utility;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which hosts may receive the session's bearer token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    private static boolean trusted(String url) {
        return HttpUtils.trustHost(HttpUrl.get(url));
    }

    @Test
    public void trustsTheAppsOwnDomainOverHttpsOnly() {
        assertTrue(trusted("https://renlabex.com/api/v3/users/me"));
        assertTrue(trusted("https://app.renlabex.com/api/v3/users/me"));
        assertFalse(trusted("http://app.renlabex.com/api/v3/users/me"));
        // The domain must end the host, so a longer host that merely contains it is refused, and
        // so is one with extra letters in front.
        assertFalse(trusted("https://renlabex.com.example.org/"));
        assertFalse(trusted("https://xrenlabex.com/"));
    }

    @Test
    public void trustsPrivateAddressesOnlyOnTheDevelopmentPorts() {
        assertTrue(trusted("http://127.0.0.1:3000/api/v3/users/me"));
        assertTrue(trusted("http://10.0.2.2:3001/"));
        assertTrue(trusted("http://192.168.1.20:3000/"));
        assertFalse(trusted("http://127.0.0.1:8080/"));
        assertFalse(trusted("http://172.16.0.1:3000/"));
        // A development port does not let a public host through over plain HTTP.
        assertFalse(trusted("http://app.renlabex.com:3000/"));
    }
}
