/*
 * Checks that values written through SessionStoreImpl are kept by session id. A new store for the
 * same id reads what an earlier store wrote, and a store for another id does not. Destroy clears
 * only its own session's values.
 */
package com.renlabex.families.android.data.persistence.sharedpreferences;

import android.app.Application;
import android.content.Context;

import com.renlabex.families.android.data.persistence.MutableObjectValue;
import com.renlabex.families.android.utility.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Values stored per session: kept on disk, apart from other sessions, wiped by destroy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStoreImplTest {

    private static MutableObjectValue<String> user(String sessionId) {
        Context context = RuntimeEnvironment.getApplication();
        return new SessionStoreImpl(context, JsonUtils.gson(), sessionId).value(SessionStoreKey.User.INSTANCE, String.class);
    }

    @Test
    public void aValueOutlivesItsStoreButStaysInItsSession() {
        // The helper builds a new store on every call, so the read below shows the value outlived
        // the store that wrote it.
        user("a").setValue("ann");

        assertEquals("ann", user("a").getValue());
        assertNull(user("b").getValue());
    }

    @Test
    public void destroyWipesOnlyItsSession() {
        Context context = RuntimeEnvironment.getApplication();
        SessionStoreImpl store = new SessionStoreImpl(context, JsonUtils.gson(), "a");
        store.<String>value(SessionStoreKey.User.INSTANCE, String.class).setValue("ann");
        user("b").setValue("bob");

        // Destroying session a must leave session b's value in place.
        store.destroy();

        assertNull(user("a").getValue());
        assertEquals("bob", user("b").getValue());
    }
}
