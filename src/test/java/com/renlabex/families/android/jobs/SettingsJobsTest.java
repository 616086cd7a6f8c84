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
import com.renlabex.families.android.model.request.oauth.OAuthPasswordRequest;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.dashboard.DashboardBottomNavigation;

import android.app.Dialog;
import androidx.fragment.app.FragmentActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import android.net.Uri;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import backend.Store;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
    public void settingsTabShowsTheUserAndOpensEachRow() throws Exception {
        Activity d = settingsTab();
        assertNotNull(find(d.getWindow().getDecorView(), "Alex Rivera"));
        String[][] rows = {
                {"Profile", "ProfileSettingsActivity"},
                {"Family", "MyFamilyActivity"},
                {"Teach me", "TeachMeIndexActivity"},
                {"Notifications", "NotificationPreferencesActivity"},
                {"Sunny Hill Early Learning", "CentreShowActivity"}};
        for (String[] row : rows) {
            tap(d, row[0]);
            assertTrue(row[0], nextStarted().getComponent().getClassName().endsWith(row[1]));
        }
    }

    @Test
    public void profileEditIsSavedOnTheBackend() throws Exception {
        Activity p = open(Routing.PROFILE_SETTINGS);
        ((TextView) p.findViewById(R.id.first_name)).setText("Alexa");
        ((TextView) p.findViewById(R.id.email)).setText("alexa@example.com");
        p.findViewById(R.id.save).performClick();
        assertTrue(TestBackend.until(() -> "Alexa".equals(user().firstName)));
        assertEquals("alexa@example.com", user().email);
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        Activity p = open(Routing.PROFILE_SETTINGS);
        Dialog dialog = changePassword(p, "password1", "newpassword9");
        assertTrue(TestBackend.until(() -> !dialog.isShowing()));
        assertFalse(logsIn("parent@example.com", "password1"));
        assertTrue(logsIn("parent@example.com", "newpassword9"));
    }

    @Test
    public void wrongCurrentPasswordShowsTheError() throws Exception {
        Activity p = open(Routing.PROFILE_SETTINGS);
        changePassword(p, "wrong-password", "newpassword9");
        assertTrue(TestBackend.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Current password is invalid", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("parent@example.com", "password1"));
    }

    @Test
    public void myFamilyListsChildrenAndOpensThem() throws Exception {
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Mia");
        Intent child = nextStarted();
        assertTrue(child.getComponent().getClassName().endsWith("ChildShowActivity"));
        Activity c = launch(child);
        TestBackend.idle();
        assertNotNull(find(c.getWindow().getDecorView(), "Mia Rivera"));
        tap(f, "Add a child");
        assertTrue(nextStarted().getComponent().getClassName().endsWith("AddChildActivity"));
    }

    @Test
    public void childProfileEditIsSavedOnTheBackend() throws Exception {
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Mia");
        Activity c = launch(nextStarted());
        TestBackend.idle();
        Toolbar toolbar = c.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.edit, 0);
        TestBackend.idle();
        ((RecyclerView) c.findViewById(R.id.recycler_view)).scrollToPosition(0);
        TestBackend.idle();
        ((TextView) find(c.getWindow().getDecorView(), "Mia")).setText("Mila");
        TestBackend.idle();
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        assertTrue(TestBackend.until(() -> "Mila".equals(child("c-mia").firstName)));
    }

    @Test
    public void childAddedFromMyFamilyIsOnTheBackendAndListed() throws Exception {
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Add a child");
        Activity add = launch(nextStarted());
        TestBackend.idle();
        ((TextView) add.findViewById(R.id.first_name)).setText("Noah");
        TestBackend.idle();
        assertFalse(add.findViewById(R.id.save).isEnabled());
        add.findViewById(R.id.date_picker).findViewById(R.id.text).performClick();
        TestBackend.idle();
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) add).getSupportFragmentManager()
                .findFragmentByTag("SelectDateDialog");
        picker.onDayOfMonthSelected(2022, 4, 1);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestBackend.idle();
        assertTrue(add.findViewById(R.id.save).isEnabled());
        add.findViewById(R.id.save).performClick();
        assertTrue(TestBackend.until(() -> TestBackend.get().store().children.values().stream()
                .anyMatch(k -> "Noah".equals(k.firstName))));
        assertTrue(TestBackend.until(() -> find(f.getWindow().getDecorView(), "Noah") != null));
    }

    @Test
    public void familyInvitedByEmailFromTheChildIsOnTheBackend() throws Exception {
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Mia");
        Activity c = launch(nextStarted());
        TestBackend.idle();
        RecyclerView rv = c.findViewById(R.id.recycler_view);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        tap(c, "Invite family");
        Activity index = launch(nextStarted());
        TestBackend.idle();
        tap(index, "Invite by email");
        Activity email = launch(nextStarted());
        TestBackend.idle();
        RecyclerView fields = email.findViewById(R.id.recycler_view);
        ((TextView) fields.getChildAt(1).findViewById(R.id.text)).setText("uncle@example.com");
        ((TextView) fields.getChildAt(3).findViewById(R.id.text)).setText("Say hi to Mia");
        TestBackend.idle();
        ((Toolbar) email.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0);
        assertTrue(TestBackend.until(() -> TestBackend.get().store().invitations.values().stream()
                .anyMatch(i -> "uncle@example.com".equals(i.email) && "Say hi to Mia".equals(i.message)
                        && i.childIds.contains("c-mia"))));
    }

    static Store.User user() {
        synchronized (TestBackend.get().store()) {
            return TestBackend.get().store().users.get("u-parent");
        }
    }

    static Store.Child child(String id) {
        synchronized (TestBackend.get().store()) {
            return TestBackend.get().store().children.get(id);
        }
    }

    static Dialog changePassword(Activity p, String current, String next) {
        p.findViewById(R.id.change_password).performClick();
        TestBackend.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.current_password)).setText(current);
        ((TextView) dialog.findViewById(R.id.new_password)).setText(next);
        ((TextView) dialog.findViewById(R.id.confirm_password)).setText(next);
        dialog.findViewById(R.id.positive).performClick();
        TestBackend.idle();
        return dialog;
    }

    /** Whether the backend grants a token for the password, as the app's log-in asks it. */
    static boolean logsIn(String email, String password) {
        try {
            RestUtils.unauthedApi().getOauth().authorizePassword(new OAuthPasswordRequest(email, password)).toBlocking().first();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Opens a screen through the app's routing, as its rows do. */
    static Activity open(Uri route) throws Exception {
        return open(route, null, null);
    }

    static Activity open(Uri route, String key, android.os.Parcelable value) throws Exception {
        android.os.Bundle b = new android.os.Bundle();
        if (key != null) b.putParcelable(key, value);
        Routing.route(RuntimeEnvironment.getApplication(), route, b);
        Activity a = launch(nextStarted());
        TestBackend.idle();
        return a;
    }

    /** Taps the list row or button that shows the text. */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        TestBackend.idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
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
