/*
 * Drives the app's settings, family, invite, notification and teach-me screens end to end in
 * Robolectric against an in-process test backend, then checks what the backend's store holds or
 * what the screens show. Each test starts from a reset store and a signed-in account, opens a
 * screen through the app's routing or its launcher, and follows every intent the app starts with
 * the Screens helpers. Views are located by their visible text (find, shown, tap) or by type
 * (findOf), and clicks are followed by TestBackend.idle so queued work runs before the next step.
 * Store reads and writes happen while holding the store object's monitor, and tearDown ends every
 * started screen so none outlive its test.
 */
package com.renlabex.families.android.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.model.request.oauth.OAuthPasswordRequest;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.dashboard.DashboardBottomNavigation;
import com.renlabex.families.android.view.notification.SingleSelectPreferenceView;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModelImpl;
import android.widget.Spinner;

import android.app.Dialog;
import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.widget.GridView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.renlabex.families.android.ui.cell.StandardDatePicker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import backend.Store;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renlabex.families.android.jobs.Screens.launch;
import static com.renlabex.families.android.jobs.Screens.nextStarted;
import static com.renlabex.families.android.jobs.Screens.start;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs each test on the JVM with a simulated Android framework, so activities, dialogs
 * and toasts can be inspected through their shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Before
    public void setUp() {
        // Resetting comes before signing in, so the session is built from a freshly seeded store
        // and no record edited by an earlier test leaks into this one.
        TestBackend.get().reset();
        // Granted up front, so a screen that checks for the notification permission finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Every test acts as this account; user() reads the same account's record from the store.
        TestBackend.signIn("parent@example.com", "password1");
    }

    @After
    public void tearDown() {
        // Only one test installs a default handler; clearing it here keeps later tests from adding
        // crashes to that test's list.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Pauses, stops and destroys the screens this test started, newest first, and empties the
        // list even if ending one fails.
        Screens.end();
    }

    /**
     * Each settings row is tapped and only the intent it starts is read, so the dashboard stays
     * the screen under test throughout; the last part follows the access link into its web view.
     */
    @Test
    public void settingsTabShowsTheUserAndOpensEachRow() throws Exception {
        Activity d = settingsTab();
        assertNotNull(find(d.getWindow().getDecorView(), "Alex Rivera"));
        // Each pair is a row's visible text and the end of the activity class its tap must start;
        // matching on the class name's end keeps the check independent of the package.
        String[][] rows = {
                {"Profile", "ProfileSettingsActivity"},
                {"Family", "MyFamilyActivity"},
                {"Teach me", "TeachMeIndexActivity"},
                {"Notifications", "NotificationPreferencesActivity"},
                {"Sunny Hill Early Learning", "CentreShowActivity"}};
        // nextStarted consumes the intent without launching it, so the next tap still lands on the
        // same dashboard.
        for (String[] row : rows) {
            tap(d, row[0]);
            assertTrue(row[0], nextStarted().getComponent().getClassName().endsWith(row[1]));
        }
        // Manage access (Mia's passthrough) shows this user's access in the web view, on a one-time page with no token.
        View list = find(d.getWindow().getDecorView(), "Sunny Hill Early Learning");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        // Idling after the scroll lets the list lay out its last rows, so the access row exists as
        // a view before it is tapped.
        TestBackend.idle();
        tap(d, "Manage access");
        // Unlike the rows above, this intent is launched, so the web screen runs its start-up and
        // loads its page.
        android.webkit.WebView web = launch(nextStarted()).findViewById(R.id.web_view);
        // The page's address is requested asynchronously; the test proceeds only once the web view
        // has been given a URL.
        assertTrue(TestBackend.until(() -> shadowOf(web).getLastLoadedUrl() != null));
        // The same URL is fetched directly over HTTP, outside the web view, so the test can read
        // the body and request it a second time.
        okhttp3.Request page = new okhttp3.Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build();
        try (okhttp3.Response first = new okhttp3.OkHttpClient().newCall(page).execute()) {
            assertTrue(first.body().string().contains("Signed in as Alex Rivera"));
        }
        // A second request to the same address gets 404 from the backend, which shows the page
        // cannot be reopened.
        try (okhttp3.Response again = new okhttp3.OkHttpClient().newCall(page).execute()) {
            assertEquals(404, again.code());
        }
    }

    /**
     * Edits name and email, swaps the photo, saves, and checks all three changes on the user's
     * record.
     */
    @Test
    public void profileEditIsSavedOnTheBackend() throws Exception {
        Activity p = open(Routing.PROFILE_SETTINGS);
        ((TextView) p.findViewById(R.id.first_name)).setText("Alexa");
        ((TextView) p.findViewById(R.id.email)).setText("alexa@example.com");
        // Read before the photo is chosen, so the later inequality proves the upload replaced it.
        String avatar = user().avatarId;
        choosePhoto(p);
        p.findViewById(R.id.save).performClick();
        // The name is waited on; email and avatar are only checked afterwards because one save
        // click sends them together.
        assertTrue(TestBackend.until(() -> "Alexa".equals(user().firstName)));
        assertEquals("alexa@example.com", user().email);
        assertNotEquals(avatar, user().avatarId);
    }

    /**
     * After the change, the backend must refuse the old password and accept the new one.
     */
    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        Activity p = open(Routing.PROFILE_SETTINGS);
        // changePassword fills all three fields and submits; the dialog it returns is watched to
        // know when the request finished.
        Dialog dialog = changePassword(p, "password1", "newpassword9");
        // The dialog closing is taken as the sign that the backend answered.
        assertTrue(TestBackend.until(() -> !dialog.isShowing()));
        // logsIn asks the backend directly, not through any screen, so the result reflects the
        // stored password alone.
        assertFalse(logsIn("parent@example.com", "password1"));
        assertTrue(logsIn("parent@example.com", "newpassword9"));
    }

    /**
     * Saves the activity's instance state between sending the request and receiving its answer, as
     * happens when the user leaves the app; dismissing the dialog in that state must not crash any
     * thread.
     */
    @Test
    public void passwordChangeAnsweredAfterLeavingTheAppClosesTheDialog() throws Exception {
        Activity p = open(Routing.PROFILE_SETTINGS);
        p.findViewById(R.id.change_password).performClick();
        TestBackend.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.current_password)).setText("password1");
        ((TextView) dialog.findViewById(R.id.new_password)).setText("newpassword9");
        ((TextView) dialog.findViewById(R.id.confirm_password)).setText("newpassword9");
        // Exceptions thrown on any thread are collected here instead of ending the process;
        // tearDown removes this handler.
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        dialog.findViewById(R.id.positive).performClick();
        // Called after the click and before the answer arrives, so the answer is handled while the
        // activity's state is already saved.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(p, new Bundle());
        assertTrue(TestBackend.until(() -> !dialog.isShowing()));
        // Compared with an empty list rather than checked for emptiness, so a failure prints the
        // collected crashes.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /**
     * A wrong current password must produce this toast and leave the old password working.
     */
    @Test
    public void wrongCurrentPasswordShowsTheError() throws Exception {
        Activity p = open(Routing.PROFILE_SETTINGS);
        changePassword(p, "wrong-password", "newpassword9");
        // The toast appears only after the backend's answer, so it is waited for rather than read
        // at once.
        assertTrue(TestBackend.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Current password is invalid", ShadowToast.getTextOfLatestToast());
        // The failed attempt must not have changed anything on the backend.
        assertTrue(logsIn("parent@example.com", "password1"));
    }

    /**
     * The child row opens the child's screen, which shows the full name; the add row starts the
     * add screen.
     */
    @Test
    public void myFamilyListsChildrenAndOpensThem() throws Exception {
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Mia");
        Intent child = nextStarted();
        // Checked by the end of the class name, then the same intent is launched to inspect the
        // child screen.
        assertTrue(child.getComponent().getClassName().endsWith("ChildShowActivity"));
        Activity c = launch(child);
        TestBackend.idle();
        assertNotNull(find(c.getWindow().getDecorView(), "Mia Rivera"));
        // The family screen is still alive after the child screen was launched, so it can be
        // tapped again.
        tap(f, "Add a child");
        assertTrue(nextStarted().getComponent().getClassName().endsWith("AddChildActivity"));
    }

    /**
     * Changes name, gender and birthday in edit mode, saves from the toolbar, and checks the
     * child's record.
     */
    @Test
    public void childProfileEditIsSavedOnTheBackend() throws Exception {
        Activity c = editChild("Mia");
        // Looked up before editing, because the save action is triggered through this toolbar's
        // menu.
        Toolbar toolbar = c.findViewById(R.id.toolbar);
        ((RecyclerView) c.findViewById(R.id.recycler_view)).scrollToPosition(0);
        // Idling after the scroll lets the first rows bind, so the name field can be found by its
        // current text.
        TestBackend.idle();
        ((TextView) find(c.getWindow().getDecorView(), "Mia")).setText("Mila");
        ((TextView) shown(c, "Female")).setText("Male");
        // The asserted birthday below follows from this helper: the calendar opens at the stored
        // birthday's month, so picking its first day gives the first of that month.
        pickFirstDayOfMonth(c);
        TestBackend.idle();
        // The save action is run through the menu as a user's tap would be, without needing the
        // toolbar to lay out its item view.
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // Waited on the name; gender and birthday travel in the same save, so they are then read
        // at once.
        assertTrue(TestBackend.until(() -> "Mila".equals(child("c-mia").firstName)));
        assertEquals("male", child("c-mia").gender);
        assertEquals("2021-03-01", child("c-mia").birthday);
    }

    /**
     * The confirm dialog's delete button stays disabled until the child's name is typed; after
     * deletion the record is gone and a toast confirms it.
     */
    @Test
    public void childDeletedAfterTypingItsNameIsGoneFromTheBackend() throws Exception {
        // A child of the parent's own, at no centre (a centre's child can only be unlinked).
        synchronized (TestBackend.get().store()) {
            // Listed in both member and admin ids of the signed-in account, making that account
            // the child's admin; written while holding the store's monitor, as every store access
            // in this class is.
            Store.Child ava = new Store.Child();
            ava.id = "c-ava";
            ava.firstName = "Ava";
            ava.lastName = "Rivera";
            ava.familyIds.add("u-parent");
            ava.adminFamilyIds.add("u-parent");
            TestBackend.get().store().children.put(ava.id, ava);
        }
        // The session keeps its own copy of the user; reloading it from users/me lets the family
        // screen list the child just stored.
        Session.updateUser(RestUtils.api().getUsers().me().toBlocking().first().user.asEntity());
        Activity c = editChild("Ava");
        // shown scrolls the list until the delete row is bound, or the wait ends.
        assertNotNull(shown(c, "Delete child"));
        tap(c, "Delete child");
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.Button delete = confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // Disabled before any name is typed.
        assertFalse(delete.isEnabled());
        ((TextView) confirm.findViewById(R.id.text)).setText("ava");
        // Typed in lower case while the stored name is capitalised, so the match that enables the
        // button accepts either case; the idle lets the typed text be handled before the click.
        TestBackend.idle();
        delete.performClick();
        // child returns null once the backend has removed the record.
        assertTrue(TestBackend.until(() -> child("c-ava") == null));
        TestBackend.idle();
        // The toast is shown after the delete answer, so an idle runs before it is read.
        assertEquals("Child deleted", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Removing an admin's row asks for confirmation and only demotes them; removing a member's row
     * drops their access; both take effect on save.
     */
    @Test
    public void adminDemotedAfterConfirmingAndAccessRemovedAreSavedOnTheBackend() throws Exception {
        // Adds two more members to the seeded child, one of them also an admin, so both kinds of
        // removal can be exercised.
        synchronized (TestBackend.get().store()) {
            child("c-mia").familyIds.addAll(java.util.List.of("u-grandma", "u-guardian"));
            child("c-mia").adminFamilyIds.add("u-grandma");
        }
        Session.updateUser(RestUtils.api().getUsers().me().toBlocking().first().user.asEntity());
        Activity c = editChild("Mia");
        Toolbar toolbar = c.findViewById(R.id.toolbar);
        // The admin's row: its remove button opens a confirmation dialog, whose positive button is
        // pressed next.
        removeButton(shown(c, "Rosa Rivera")).performClick();
        TestBackend.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idle();
        // The plain member's row: removing it needs no confirmation.
        removeButton(shown(c, "Sam Lee")).performClick();
        TestBackend.idle();
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // The demoted account keeps its membership but loses admin rights, and the removed member
        // is gone from the member list.
        assertTrue(TestBackend.until(() -> !child("c-mia").adminFamilyIds.contains("u-grandma")));
        assertTrue(child("c-mia").familyIds.contains("u-grandma"));
        assertFalse(child("c-mia").familyIds.contains("u-guardian"));
    }

    /**
     * The signed-in account is made a plain member, so the child screen offers to remove it, and
     * confirming drops it from the child's members.
     */
    @Test
    public void unlinkingYourselfAfterConfirmingIsSavedOnTheBackend() throws Exception {
        // Grandma is Mia's admin; the parent only has access.
        synchronized (TestBackend.get().store()) {
            // Another account becomes the child's only admin, so the signed-in account is left
            // with access alone.
            child("c-mia").familyIds.add("u-grandma");
            child("c-mia").adminFamilyIds.remove("u-parent");
            child("c-mia").adminFamilyIds.add("u-grandma");
        }
        // Reloads the session so the app sees the changed roles before the screens open.
        Session.updateUser(RestUtils.api().getUsers().me().toBlocking().first().user.asEntity());
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Mia");
        Activity c = launch(nextStarted());
        assertNotNull(shown(c, "Remove yourself"));
        tap(c, "Remove yourself");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // hasMember must report false once the backend has unlinked the signed-in account.
        assertTrue(TestBackend.until(() -> !child("c-mia").hasMember("u-parent")));
    }

    /** Opens the birthday field's calendar, which shows the birthday's month, and picks its first day. */
    static void pickFirstDayOfMonth(Activity c) {
        // Found by class, the date field's text view is clicked to open the calendar dialog.
        findOf(c.getWindow().getDecorView(), StandardDatePicker.class).findViewById(R.id.text).performClick();
        // Lets the picker's dialog fragment attach before the fragment managers are searched.
        TestBackend.idle();
        MaterialDatePicker<?> picker = null;
        // The picker is a child fragment of a top-level fragment, so each top-level fragment's
        // child manager is searched one level deep; if several match, the last one found is used.
        for (Fragment f : ((FragmentActivity) c).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MaterialDatePicker) picker = (MaterialDatePicker<?>) child;
            }
        }
        // The month grid is matched through findOf's string form, by its simple class name.
        GridView month = findOf(picker.getDialog().getWindow().getDecorView(), "MaterialCalendarGridView");
        // Skips adapter positions whose item is not a Long; if positions 0 to 2 hold other items,
        // first ends at 3.
        int first = 0;
        while (!(month.getAdapter().getItem(first) instanceof Long)) first++;
        // getChildAt counts only visible children, so the adapter position is offset by the first
        // visible one; with first at 3 and the first visible at 0, child 3 is clicked.
        month.performItemClick(month.getChildAt(first - month.getFirstVisiblePosition()), first, month.getAdapter().getItemId(first));
        // Confirming closes the calendar and hands the chosen date back to the field.
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        TestBackend.idle();
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * match or null. A Class argument matches instances of it or its subclasses; any other
     * argument is compared with the view's exact simple class name.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T findOf(View v, Object type) {
        if (type instanceof Class ? ((Class<?>) type).isInstance(v) : v.getClass().getSimpleName().equals(type)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = findOf(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The remove button of the person's row. */
    static View removeButton(View name) {
        // Climbs from the name's view until an ancestor holds the row's accessory container; the
        // container's first child is taken as the remove button.
        View row = name;
        while (row.findViewById(R.id.accessory_container) == null) row = (View) row.getParent();
        return ((ViewGroup) row.findViewById(R.id.accessory_container)).getChildAt(0);
    }

    /**
     * Adds a child from the family screen, picking a birthday through the dialog the add screen
     * shows, and checks both the store and the family list.
     */
    @Test
    public void childAddedFromMyFamilyIsOnTheBackendAndListed() throws Exception {
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Add a child");
        Activity add = launch(nextStarted());
        TestBackend.idle();
        ((TextView) add.findViewById(R.id.first_name)).setText("Noah");
        TestBackend.idle();
        // With only a first name, save stays disabled; it is checked again after a date is chosen.
        assertFalse(add.findViewById(R.id.save).isEnabled());
        add.findViewById(R.id.date_picker).findViewById(R.id.text).performClick();
        TestBackend.idle();
        // The date dialog is found by its fragment tag in the add screen's fragment manager.
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) add).getSupportFragmentManager()
                .findFragmentByTag("SelectDateDialog");
        // Sets the date on the dialog directly instead of tapping a day, then presses its OK
        // button.
        picker.onDayOfMonthSelected(2022, 4, 1);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestBackend.idle();
        assertTrue(add.findViewById(R.id.save).isEnabled());
        add.findViewById(R.id.save).performClick();
        assertTrue(TestBackend.until(() -> TestBackend.get().store().children.values().stream()
                .anyMatch(k -> "Noah".equals(k.firstName))));
        // The family screen launched earlier is still alive and must list the new child once the
        // backend answers.
        assertTrue(TestBackend.until(() -> find(f.getWindow().getDecorView(), "Noah") != null));
    }

    /**
     * Walks from the child screen through the invite index to the email form; a self-invitation is
     * refused with an alert, and a valid one is stored with its message and the child.
     */
    @Test
    public void familyInvitedByEmailFromTheChildIsOnTheBackend() throws Exception {
        Activity f = open(Routing.MY_FAMILY);
        tap(f, "Mia");
        Activity c = launch(nextStarted());
        TestBackend.idle();
        RecyclerView rv = c.findViewById(R.id.recycler_view);
        // Scrolls to the last row so the invite row is bound before it is tapped.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        tap(c, "Invite family");
        Activity index = launch(nextStarted());
        TestBackend.idle();
        tap(index, "Invite by email");
        Activity email = launch(nextStarted());
        TestBackend.idle();
        // The form's fields are addressed by their position among the list's children: position 1
        // is typed into as the email and position 3 as the message.
        RecyclerView fields = email.findViewById(R.id.recycler_view);
        // Inviting yourself is refused, and the alert says what failed.
        ((TextView) fields.getChildAt(1).findViewById(R.id.text)).setText("parent@example.com");
        TestBackend.idle();
        ((Toolbar) email.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0);
        // The alert appears only after the backend rejects the invitation.
        assertTrue(TestBackend.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(find(alert.getWindow().getDecorView(), "Sending invitation failed: some details are not valid"));
        // Dismissed before retrying so only the outcome of the second send remains.
        alert.dismiss();
        ((TextView) fields.getChildAt(1).findViewById(R.id.text)).setText("uncle@example.com");
        ((TextView) fields.getChildAt(3).findViewById(R.id.text)).setText("Say hi to Mia");
        TestBackend.idle();
        ((Toolbar) email.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0);
        // The stored invitation must carry the email, the message and the child it was sent from.
        assertTrue(TestBackend.until(() -> TestBackend.get().store().invitations.values().stream()
                .anyMatch(i -> "uncle@example.com".equals(i.email) && "Say hi to Mia".equals(i.message)
                        && i.childIds.contains("c-mia"))));
        TestBackend.idle();
        // The idle above lets the success toast appear before it is read.
        assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The centre screen shows its description, a note for attending children and a document row
     * whose tap starts a PDF viewer intent.
     */
    @Test
    public void centreShowsItsAboutInfoAndOpensItsDocument() throws Exception {
        Activity d = settingsTab();
        tap(d, "Sunny Hill Early Learning");
        Activity centre = launch(nextStarted());
        assertNotNull(shown(centre, "A small early learning centre with a big garden."));
        // Mia attends: the section that is always shown must not say that no child does.
        assertNotNull(shown(centre, "If one of your children no longer attends this centre, please let the centre know."));
        assertNotNull(shown(centre, "Parent handbook.pdf"));
        tap(centre, "Parent handbook.pdf");
        // Read directly rather than through nextStarted, which skips intents without a component.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getDataString().endsWith("/Parent_handbook.pdf"));
    }

    /**
     * With no family yet and a first moment, the dashboard shows a card whose positive button
     * leads through the invite screens to an invitation on the backend.
     */
    @Test
    public void someoneInvitedFromTheTimelineCardIsOnTheBackend() throws Exception {
        // The card shows to a parent with a first moment and no family yet.
        synchronized (TestBackend.get().store()) {
            // Removing this seeded invitation leaves the parent with no family, one of the card's
            // conditions.
            TestBackend.get().store().invitations.remove("inv-family-1");
            // The moment is owned by the signed-in account and tagged with the seeded child.
            Store.Moment first = new Store.Moment();
            first.id = "m-first";
            first.userId = "u-parent";
            first.content = "Mia's first moment";
            first.childIds.add("c-mia");
            TestBackend.get().store().moments.put(first.id, first);
        }
        // As the app's background sync of users/me does.
        Session.updateUser(RestUtils.api().getUsers().me().toBlocking().first().user.asEntity());
        // Started from the launcher with no intent, as the system would start the app.
        start(LaunchActivity.class, null);
        TestBackend.idle();
        Activity d = launch(nextStarted());
        // The card is shown only once the dashboard has loaded, so its button is waited for.
        assertTrue(TestBackend.until(() -> d.findViewById(R.id.positive) != null));
        d.findViewById(R.id.positive).performClick();
        TestBackend.idle();
        Activity invite = launch(nextStarted());
        invite.findViewById(R.id.invite_email).performClick();
        TestBackend.idle();
        Activity someone = launch(nextStarted());
        TestBackend.idle();
        ((TextView) someone.findViewById(R.id.email)).setText("aunt@example.com");
        ((TextView) someone.findViewById(R.id.message)).setText("Come and see Mia");
        someone.findViewById(R.id.send).performClick();
        assertTrue(TestBackend.until(() -> TestBackend.get().store().invitations.values().stream()
                .anyMatch(i -> "aunt@example.com".equals(i.email) && "Come and see Mia".equals(i.message)
                        && i.childIds.contains("c-mia"))));
        // The invite screen finishes itself after a successful send.
        assertTrue(TestBackend.until(someone::isFinishing));
        assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());
    }

    // With READ_CONTACTS granted: a contact picked from the address book is invited
    @Test
    public void contactPickedFromTheAddressBookIsInvited() throws Exception {
        // Registers the fake address book under the contacts authority, so the app's contact
        // queries are answered by it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity invite = open(Routing.INVITE);
        invite.findViewById(R.id.invite_contacts).performClick();
        TestBackend.idle();
        Activity contacts = launch(nextStarted());
        // The contact list loads asynchronously, so the row is waited for first.
        assertTrue(TestBackend.until(() -> shown(contacts, "Aunt May") != null));
        View row = shown(contacts, "Aunt May");
        while (row.findViewById(R.id.invite) == null) row = (View) row.getParent();
        row.findViewById(R.id.invite).performClick();
        TestBackend.idle();
        Activity someone = launch(nextStarted());
        TestBackend.idle();
        // The picked contact's email must arrive pre-filled on the invite form.
        assertEquals("may@example.com", ((TextView) someone.findViewById(R.id.email)).getText().toString());
        someone.findViewById(R.id.send).performClick();
        assertTrue(TestBackend.until(() -> TestBackend.get().store().invitations.values().stream()
                .anyMatch(i -> "may@example.com".equals(i.email))));
    }

    /** The device's address book, which Robolectric lacks: one contact with an email. */
    public static final class AddressBook extends ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * One row is added whatever is asked: its two values fill the projection's first two
         * columns in order, and MatrixCursor rejects a row whose length differs from the column
         * count, so the caller's projection must name exactly two columns, name then email.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"Aunt May", "may@example.com"});
            return cursor;
        }

        /**
         * The remaining operations do nothing; the test only reads from this provider.
         */
        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the invite form through routing with a view model built not from contacts; the
     * backend's 422 answer is shown as a toast and the form stays open.
     */
    @Test
    public void invalidInviteEmailShowsTheError() throws Exception {
        Routing.route(RuntimeEnvironment.getApplication(), Routing.INVITE_SOMEONE,
                new InviteSomeoneViewModelImpl.Builder().fromContacts(false).build());
        Activity someone = launch(nextStarted());
        TestBackend.idle();
        ((TextView) someone.findViewById(R.id.email)).setText("aunt-at-example");
        someone.findViewById(R.id.send).performClick();
        assertTrue(TestBackend.until(() -> ShadowToast.getLatestToast() != null));
        // The toast carries the backend's status code.
        assertEquals("Could not send the invitation (error 422).", ShadowToast.getTextOfLatestToast());
        // A failed send must not finish the form.
        assertFalse(someone.isFinishing());
    }

    /**
     * Changes the email summary spinner, toggles the messages preference and requests a test
     * notification, checking each on the user's record.
     */
    @Test
    public void notificationPreferencesAreSavedOnTheBackend() throws Exception {
        Activity p = open(Routing.NOTIFICATION_PREFERENCES);
        View summary = shown(p, "Email summary");
        while (!(summary instanceof SingleSelectPreferenceView)) summary = (View) summary.getParent();
        ((Spinner) summary.findViewById(R.id.spinner)).setSelection(2);
        // Spinner position 2 is stored as "never" under the digest preference.
        assertTrue(TestBackend.until(() -> "never".equals(user().prefs.get("email_digest").value)));
        assertNotNull(shown(p, "Messages"));
        tap(p, "Messages");
        // Tapping the row turns the push preference off, stored as the string "false".
        assertTrue(TestBackend.until(() -> "false".equals(user().prefs.get("push_messages").value)));
        assertNotNull(shown(p, "Send a test notification"));
        tap(p, "Send a test notification");
        // The backend counts test pushes; exactly one must have been requested.
        assertTrue(TestBackend.until(() -> user().testPushes == 1));
        assertEquals("Test notification sent", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lists the backend's videos, shows a changed title after a refresh, and hands the selected
     * video to an external viewer as an embed URL.
     */
    @Test
    public void teachMeListsTheBackendVideosAndHandsOneToYouTube() throws Exception {
        Activity index = open(Routing.TEACH_ME_INDEX);
        assertNotNull(shown(index, "Reading centre stories"));
        assertNotNull(shown(index, "Inviting family"));
        // A pull to refresh shows a video whose title changed on the backend with its new title.
        synchronized (TestBackend.get().store()) {
            // Index 2 is a position in the store's video list, changed under the store's monitor.
            TestBackend.get().store().videos.get(2).title = "Reading stories together";
        }
        SwipeRefreshLayout refresh = index.findViewById(R.id.swipe_refresh);
        // Setting the layout to refreshing does not call its listener, so the private listener
        // field is read by reflection and invoked as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertNotNull(shown(index, "Reading stories together"));
        tap(index, "Inviting family");
        Activity video = launch(nextStarted());
        TestBackend.idle();
        video.findViewById(R.id.image_container).performClick();
        TestBackend.idle();
        // Read directly, because nextStarted skips intents without a component.
        Intent youTube = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youTube.getAction());
        assertEquals("https://www.youtube.com/embed/vid-invite?autoplay=1", youTube.getDataString());
    }

    /** Waits for the screen's list to show the text, scrolling through it row by row. */
    static View shown(Activity a, String text) {
        // The text is searched in the whole window while only the list with the shared recycler id
        // is scrolled.
        View decor = a.getWindow().getDecorView();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // A one-element array, so the lambda can advance the position between calls.
        int[] row = {0};
        // Each check first looks for the text; if absent, it scrolls to the next position,
        // wrapping around: with 3 items the positions visited are 0, 1, 2, 0 and so on.
        TestBackend.until(() -> {
            if (find(decor, text) != null) return true;
            // A list with no adapter or no items is not scrolled.
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count > 0) list.scrollToPosition(row[0]++ % count);
            return false;
        });
        // The wait's result is ignored; this is null if the text never appeared.
        return find(decor, text);
    }

    /**
     * Read while holding the store's monitor.
     */
    static Store.User user() {
        synchronized (TestBackend.get().store()) {
            return TestBackend.get().store().users.get("u-parent");
        }
    }

    /**
     * Read while holding the store's monitor; null when the store has no child with that id, which
     * the deletion test relies on.
     */
    static Store.Child child(String id) {
        synchronized (TestBackend.get().store()) {
            return TestBackend.get().store().children.get(id);
        }
    }

    /** Picks a picture for the photo view and hands back the cropped file, as the picker and cropper would. */
    static void choosePhoto(Activity p) throws Exception {
        // The photo button must start a content picker for a result.
        p.findViewById(R.id.add_photo).performClick();
        TestBackend.idle();
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A few bytes written into the app's cache stand in for the picked image file.
        File picked = new File(p.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // Answers the picker with the file's URI, after which the app starts a cropper.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestBackend.idle();
        // The cropper's intent names where the cropped file must be written.
        Intent crop = shadowOf(p).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copying the picked file to that output path makes the cropped file exist before the
        // cropper's result is delivered.
        Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        TestBackend.idle();
    }

    /**
     * Fills the current, new and confirmation fields, the last two with the same value, and
     * submits; the dialog is returned so callers can wait on it.
     */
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
            // Uses the unauthenticated API and blocks on the first answer.
            RestUtils.unauthedApi().getOauth().authorizePassword(new OAuthPasswordRequest(email, password)).toBlocking().first();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Opens a screen through the app's routing, as its rows do. */
    static Activity open(Uri route) throws Exception {
        // Routes with an empty bundle.
        return open(route, null, null);
    }

    /**
     * The bundle gets one parcelable only when a key is given; the screen the route starts is then
     * followed and started through its start-up.
     */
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
        // Fails at once when nothing shows the text, rather than clicking nothing.
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // Clicks the nearest clickable ancestor of the text, so text inside a list row taps the
        // whole row.
        v.performClick();
        TestBackend.idle();
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * text view whose text equals the string exactly, or null.
     */
    static View find(View v, String text) {
        // contentEquals compares characters, so styled text matches as well as plain strings.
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

    /** Opens the child's profile from My family and switches it to editing. */
    static Activity editChild(String name) throws Exception {
        // Taps the child's row on a freshly opened family screen, which is followed to the child
        // screen.
        tap(open(Routing.MY_FAMILY), name);
        Activity c = launch(nextStarted());
        TestBackend.idle();
        ((Toolbar) c.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.edit, 0);
        // Lets edit mode finish binding its fields before the caller edits them.
        TestBackend.idle();
        return c;
    }

    /** Starts the app from its launcher and opens the settings tab. */
    static Activity settingsTab() throws Exception {
        // The launcher forwards to the dashboard, which the next line follows.
        start(LaunchActivity.class, null);
        TestBackend.idle();
        Activity d = launch(nextStarted());
        TestBackend.idle();
        ((DashboardBottomNavigation) d.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // Lets the settings tab, selected as item 3, load before the caller looks for rows.
        TestBackend.idle();
        return d;
    }
}
