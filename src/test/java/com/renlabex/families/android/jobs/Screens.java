package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Follows the screens the app starts, as the system would start them. */
final class Screens {
    private Screens() { }

    /** The next activity the app started (skipping intents for other apps, such as the system's permission prompt). */
    static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Starts the screen an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Follows the activity the app started next, which must be of the given class. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
