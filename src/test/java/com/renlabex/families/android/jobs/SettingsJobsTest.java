package com.renlabex.families.android.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.view.dashboard.DashboardBottomNavigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Before
    public void setUp() {
        TestBackend.get().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestBackend.signIn("parent@example.com", "password1");
    }

    @Test
    public void explore() throws Exception {
        Activity d = settingsTab();
        print(d.getWindow().getDecorView(), "");
    }

    /** Starts the app from its launcher and opens the settings tab. */
    static Activity settingsTab() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TestBackend.idle();
        Activity d = launch(nextStarted());
        TestBackend.idle();
        ((DashboardBottomNavigation) d.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        TestBackend.idle();
        return d;
    }

    static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static void print(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v.getVisibility() != View.VISIBLE ? " (hidden)" : "")
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
