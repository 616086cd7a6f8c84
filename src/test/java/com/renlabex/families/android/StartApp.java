/*
 * Launches the app's launcher activity under Robolectric with the test backend running. It then
 * follows up to five more activity starts that the screens trigger and prints the visible text of
 * the last one. Each hop first idles the backend calls and the main looper, so activities started
 * from background callbacks are caught before the check.
 */
package com.renlabex.families.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the manifest's launcher activity, with the backend replacement running, then
 * follows the screens it routes to and prints the one the user lands on. Run with `./build.sh -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Starting the backend before launch means the first screen's network calls find a server.
        TestBackend.get();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        System.out.println("Application: " + ctx.getClass().getName());
        Activity shown = launch(launch);
        // At most five hops are followed, which stops a loop of screens from running forever. The
        // loop ends early once no activity has been started.
        for (int i = 0; i < 5; i++) {
            TestBackend.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) break;
            shown = launch(next);
        }
        TestBackend.idle();
        System.out.println("The user sees: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The intent must name an explicit component, because its class is loaded reflectively by
        // that name.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Started " + c.getSimpleName() + (intent.getData() != null ? " " + intent.getData() : ""));
        // setup() takes the activity through create, start, resume and visible before handing it
        // back.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static void print(View v, String indent) {
        // A hidden or gone view is skipped along with its whole subtree. Text views print only
        // non-empty text, and every depth uses the same indent, so the output is flat.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }
}
