package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Follows the screens the app starts, as the system would start them, and ends them after the test. */
final class Screens {
    /**
     * Screens started by the test. Robolectric leaves them alive (and subscribed to the session, the backend and
     * the app's shared uploader) after the test; they are ended instead, so nothing of theirs runs in the next test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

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
        return start(c, intent);
    }

    /** Follows the activity the app started next, which must be of the given class. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Starts a screen through its whole start-up; it is ended after the test. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        started.add(screen);
        return screen.get();
    }

    /** Pauses, stops and destroys the screens started, newest first, as the system does with finished screens. */
    static void end() {
        try {
            for (int i = started.size() - 1; i >= 0; i--) {
                ActivityController<?> screen = started.get(i);
                if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
            }
        } finally {
            started.clear();
        }
    }
}
