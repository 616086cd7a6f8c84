/*
 * Drives the whole app under Robolectric against TestBackend, starting every flow from
 * LaunchActivity or a link and moving between screens by hand. The helpers launch, follow,
 * followStack and openLink pop the intents the app started and hand them to Screens.launch. The
 * checks read the backend's Store, the app's preferences, toasts, notifications and log lines.
 * TestBackend.idle runs pending work between steps. Before each test, setUp resets the backend and
 * records every uncaught exception; after each test, the recorded list must be empty. Direct edits
 * to the Store are made while holding its monitor.
 */
package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.activity.ChannelActivity;
import com.renlabex.families.android.activity.ChannelComposeActivity;
import com.renlabex.families.android.activity.CreateAccountActivity;
import com.renlabex.families.android.activity.DashboardActivity;
import com.renlabex.families.android.activity.InviteAcceptanceActivity;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.activity.LoginActivity;
import com.renlabex.families.android.activity.MergeChildActivity;
import com.renlabex.families.android.activity.OnboardActivity;
import com.renlabex.families.android.activity.OnboardChildrenActivity;
import com.renlabex.families.android.activity.PlanningCycleShowActivity;
import com.renlabex.families.android.activity.SendGridLaunchActivity;
import com.renlabex.families.android.activity.StoryShowActivity;
import com.renlabex.families.android.activity.TakeoverActivity;
import com.renlabex.families.android.activity.TeachMeIndexActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Filled by the default uncaught-exception handler set in setUp, from any thread.
     */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.get().reset();
        // Exceptions thrown on background threads would otherwise go unnoticed by JUnit; here they
        // are recorded instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void endScreens() {
        Screens.end();
    }

    /** An exception no one handles would end the app on a device. */
    @After
    public void noCrash() {
        // The handler is removed before asserting, so it is gone even when the assertion below
        // fails. Comparing with an empty list prints any recorded crashes in the failure message.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /**
     * A new user lands on onboarding, a signed-in user on the dashboard. (An onboarding account and pending
     * invitations are routed at the start of the first-child and invitation tests.)
     */
    @Test
    public void startRoutesEachUserToTheirScreen() throws Exception {
        // With no session, the launcher routes to onboarding.
        assertEquals(OnboardActivity.class, launch().getClass());

        TestBackend.signIn("parent@example.com", "password1");
        assertEquals(DashboardActivity.class, launch().getClass());
    }

    /** The first child (name, birthday, gender) goes onto the family, the account is active, the dashboard shows. */
    @Test
    public void finishOnboardingAddsFirstChild() throws Exception {
        // The new account is in state "onboarding", so the launcher routes it to the children
        // step.
        signInOnboardingUser();
        Activity onboarding = launch();
        assertEquals(OnboardChildrenActivity.class, onboarding.getClass());
        ((TextView) onboarding.findViewById(R.id.first_name)).setText("Noa");
        ((TextView) onboarding.findViewById(R.id.drop_down).findViewById(R.id.text)).setText("Girl");
        // Opens the date picker; idling lets its dialog fragment commit so it can be found by tag.
        onboarding.findViewById(R.id.date_picker).findViewById(R.id.text).performClick();
        TestBackend.idle();
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) onboarding).getSupportFragmentManager()
                .findFragmentByTag("SelectDateDialog");
        // The month is zero-based, so 4 is May, which is why the stored birthday below reads
        // "2022-05-09".
        picker.onDayOfMonthSelected(2022, 4, 9);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestBackend.idle();
        onboarding.findViewById(R.id.next).performClick();
        TestBackend.idle();

        Store store = TestBackend.get().store();
        Store.Child noa = store.childNamed("Noa");
        // The form sets only the first name; the last name comes out as the account's, "Park".
        assertEquals("Park", noa.lastName);
        assertEquals("2022-05-09", noa.birthday);
        // The "Girl" entered in the drop-down is stored as "female".
        assertEquals("female", noa.gender);
        assertTrue(noa.adminFamilyIds.contains("u-kim"));
        assertEquals("active", store.user("u-kim").accountState);
        // Picks up the dashboard that the Next tap started.
        Activity dashboard = follow();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals("Noa", text(dashboard, R.id.child_selector));
    }

    /** Log in from the onboarding screen; the session is stored and the dashboard shows. */
    @Test
    public void logInShowsDashboard() throws Exception {
        Activity login = logInForm("parent@example.com", "password1");
        assertTrue(Session.hasSession());
        assertEquals("parent@example.com", Session.user().getEmail());
        // The session's preferences file is named "SessionStore." followed by the user id.
        assertTrue(login.getSharedPreferences("SessionStore.u-parent", 0).contains("user"));
        Activity dashboard = follow();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals("Mia", text(dashboard, R.id.child_selector));
    }

    /** A wrong password shows the error and stays on the form, signed out. */
    @Test
    public void logInWithWrongPasswordShowsError() throws Exception {
        Activity login = logInForm("parent@example.com", "wrong");
        assertFalse(Session.hasSession());
        // The toast carries the HTTP status of the refused log-in.
        assertEquals("Wrong email or password. (401)", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The Log in button is enabled again after the failure.
        assertTrue(login.findViewById(R.id.login).isEnabled());
    }

    /** Create an account; the backend holds the user, the app is signed in and goes on to onboarding. */
    @Test
    public void createAccountGoesOnToOnboarding() throws Exception {
        Activity onboard = launch();
        onboard.findViewById(R.id.create_account).performClick();
        Activity create = follow();
        assertEquals(CreateAccountActivity.class, create.getClass());
        ((TextView) create.findViewById(R.id.first_name)).setText("Kim");
        ((TextView) create.findViewById(R.id.last_name)).setText("Park");
        ((TextView) create.findViewById(R.id.email)).setText("kim@example.com");
        ((TextView) create.findViewById(R.id.password)).setText("secret99");
        ((CompoundButton) create.findViewById(R.id.terms_and_privacy_disclaimer_checkbox)).setChecked(true);
        create.findViewById(R.id.create).performClick();
        TestBackend.idle();

        Store.User kim = TestBackend.get().store().userByEmail("kim@example.com");
        // Made from the first and last names entered.
        assertEquals("Kim Park", kim.displayName());
        assertEquals("onboarding", kim.accountState);
        assertEquals("kim@example.com", Session.user().getEmail());
        // A new account is in state "onboarding", so it goes on to the children step.
        assertEquals(OnboardChildrenActivity.class, follow().getClass());
    }

    /** "Log out" in settings ends the session: credentials and session data are gone, onboarding shows. */
    @Test
    public void logOutFromSettingsShowsOnboarding() throws Exception {
        TestBackend.signIn("parent@example.com", "password1");
        Activity dashboard = launch();
        // The credentials entry exists before log-out, so its absence afterwards shows it was
        // removed.
        assertNotNull(credentials().getString("credentials.u-parent", null));
        ArrayList<View> tabs = new ArrayList<>();
        dashboard.getWindow().getDecorView().findViewsWithText(tabs, "Settings", View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        TestBackend.idle();
        // Non-empty before log-out, so the emptiness check after it shows the data was cleared.
        assertFalse(dashboard.getSharedPreferences(".account.LatestActivity", 0).getAll().isEmpty());
        tap(dashboard, "Log out");
        TestBackend.idle();

        assertFalse(Session.hasSession());
        assertTrue(dashboard.getSharedPreferences(".account.LatestActivity", 0).getAll().isEmpty());
        // getString returns the default when the key is absent, so "null" here means the entry was
        // removed.
        assertEquals("null", credentials().getString("credentials.u-parent", "null"));
        assertTrue(dashboard.getSharedPreferences("SessionStore.u-parent", 0).getAll().isEmpty());
        assertEquals(OnboardActivity.class, follow().getClass());
    }

    /** A pending family invitation shows its acceptance screen; accepting joins the child's family. */
    @Test
    public void acceptFamilyInvitation() throws Exception {
        // This account has the pending invitation inv-family-1, so the launcher routes to its
        // acceptance screen.
        TestBackend.signIn("grandma@example.com", "password2");
        Activity invite = launch();
        assertEquals(InviteAcceptanceActivity.class, invite.getClass());
        assertEquals("Alex Rivera invited you to follow Mia.", text(invite, R.id.title));
        invite.findViewById(R.id.accept).performClick();
        TestBackend.idle();

        Store store = TestBackend.get().store();
        assertEquals("accepted", store.invitation("inv-family-1").status);
        assertTrue(store.child("c-mia").familyIds.contains("u-grandma"));
        Activity dashboard = follow();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals("Mia", Session.allChildren().get(0).firstName());
        assertEquals("Mia", text(dashboard, R.id.child_selector));
    }

    /** Declining a family invitation leaves the child's family as it was and goes on to the dashboard. */
    @Test
    public void declineFamilyInvitation() throws Exception {
        TestBackend.signIn("grandma@example.com", "password2");
        Activity invite = launch();
        invite.findViewById(R.id.decline).performClick();
        TestBackend.idle();

        Store store = TestBackend.get().store();
        assertEquals("declined", store.invitation("inv-family-1").status);
        assertFalse(store.child("c-mia").familyIds.contains("u-grandma"));
        Activity dashboard = follow();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        // With the invitation declined, the signed-in user follows no child.
        assertTrue(Session.allChildren().isEmpty());
    }

    /** A pending guardian invitation shows the merge screen; merging joins the centre's child to one's own. */
    @Test
    public void acceptGuardianInvitationByMerging() throws Exception {
        // The guardian's own child, Leo, is added before sign-in so that the merge screen can
        // offer it.
        Store store = TestBackend.get().store();
        Store.Child own = new Store.Child();
        synchronized (store) {
            own.id = "c-own-leo";
            own.renlabexId = "rx-child-own-leo";
            own.firstName = "Leo";
            own.lastName = "Lee";
            own.birthday = "2020-11-02";
            own.familyIds.add("u-guardian");
            own.adminFamilyIds.add("u-guardian");
            store.children.put(own.id, own);
        }
        TestBackend.signIn("guardian@example.com", "password3");
        Activity merge = launch();
        assertEquals(MergeChildActivity.class, merge.getClass());
        assertEquals("Welcome Leo's family", text(merge, R.id.title));
        ((ViewGroup) merge.findViewById(R.id.merge_container)).getChildAt(0).performClick();
        TestBackend.idle();
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) merge).getSupportFragmentManager()
                .findFragmentByTag("mergeChildDialog");
        // Confirms the merge in its dialog.
        confirm.getDialog().findViewById(R.id.positive).performClick();
        TestBackend.idle();

        assertEquals("accepted", store.invitation("inv-guardian-1").status);
        // The centre's record c-leo is gone, and its centre and consent now sit on the guardian's
        // own child.
        assertNull(store.child("c-leo"));
        assertEquals(List.of("centre-1"), own.centreIds);
        assertTrue(own.consented);
        Activity dashboard = follow();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals("Leo", text(dashboard, R.id.child_selector));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** When the backend refuses to refresh the session, it ends as on log-out: data wiped, onboarding shows. */
    @Test
    public void refusedRefreshEndsSession() throws Exception {
        TestBackend.signIn("parent@example.com", "password1");
        Activity dashboard = launch();
        Store store = TestBackend.get().store();
        synchronized (store) {
            // Dropping every issued token makes the backend reject the session when the Activity
            // tab next loads.
            store.tokens.clear();
        }
        ArrayList<View> tabs = new ArrayList<>();
        dashboard.getWindow().getDecorView().findViewsWithText(tabs, "Activity", View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        TestBackend.idle();

        assertEquals("null", credentials().getString("credentials.u-parent", "null"));
        assertTrue(dashboard.getSharedPreferences("SessionStore.u-parent", 0).getAll().isEmpty());
        assertFalse(Session.hasSession());
        assertEquals(OnboardActivity.class, follow().getClass());
    }

    /** An unseen announcement whose trigger path matches the visible route takes over; dismissing marks it seen. */
    @Test
    public void takeoverShowsOnceForMatchingRoute() throws Exception {
        // The tap on Teach me is taken over by the announcement, so the next screen is the
        // takeover.
        Activity dashboard = tapTeachMeInSettings();
        Activity takeover = follow();
        assertEquals(TakeoverActivity.class, takeover.getClass());
        tap(takeover, "Got it");
        TestBackend.idle();

        // Dismissing removes the announcement from the user, so the second tap opens Teach me
        // itself.
        assertTrue(TestBackend.get().store().user("u-parent").announcements.isEmpty());
        tap(dashboard, "Teach me");
        assertEquals(TeachMeIndexActivity.class, follow().getClass());
    }

    /** A takeover that comes without actions still shows. */
    @Test
    public void takeoverWithoutActionsShows() throws Exception {
        // The first announcement's "takeover" JSON object loses its "actions" member before the
        // app fetches it.
        TestBackend.get().store().user("u-parent").announcements.get(0).getAsJsonObject("takeover").remove("actions");
        tapTeachMeInSettings();
        Activity takeover = follow();
        assertEquals(TakeoverActivity.class, takeover.getClass());
        ArrayList<View> title = new ArrayList<>();
        takeover.getWindow().getDecorView().findViewsWithText(title, "New: teach-me videos", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(title.isEmpty());
    }

    /** The settings help rows open the help centre and the messenger, identified as the signed-in user. */
    @Test
    public void helpRowsOpenIntercomAsTheUser() throws Exception {
        TestBackend.signIn("parent@example.com", "password1");
        Activity dashboard = settingsTab();
        tap(dashboard, "Help centre");
        tap(dashboard, "Message us");
        TestBackend.idle();

        List<String> shown = new ArrayList<>();
        // The messenger's calls show up as log lines under the Intercom tag, one per screen
        // opened.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Intercom")) shown.add(item.msg);
        String user = TestBackend.get().store().user("u-parent").renlabexId;
        // Both are expected in tap order and carry the user's renlabexId.
        assertEquals(List.of("help centre for user " + user, "message composer for user " + user), shown);
    }

    /** A link of each kind Routing handles opens its screen over the screens it belongs under. */
    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            store.children.get("c-leo").familyIds.add("u-parent"); // not administered, so not selected at sign-in
        }
        TestBackend.signIn("parent@example.com", "password1");
        String site = "https://families.example/";
        // Each link names the screens it should start, bottom first; the story opens over the
        // dashboard.
        Activity story = openLink(site + "email_notification_items/story/s-garden",
                DashboardActivity.class, StoryShowActivity.class);
        assertTrue(shows(story, "Planting the spring garden"));
        // The moment_id query picks the story.
        Activity note = openLink(site + "children/c-mia/stories?moment_id=s-music",
                DashboardActivity.class, StoryShowActivity.class);
        assertTrue(shows(note, "Music and movement"));
        Activity channel = openLink(site + "channels/ch-community/items/p-1",
                DashboardActivity.class, ChannelActivity.class);
        assertTrue(shows(channel, "Welcome to term two! Sun hats on, please."));
        // A planning cycle opens alone, with no dashboard beneath it, and loads its page into the
        // web view.
        Activity plan = openLink(site + "groups/centre-1/planning_cycles/pc-spring", PlanningCycleShowActivity.class);
        assertTrue(shadowOf((WebView) plan.findViewById(R.id.web_view)).getLastLoadedUrl()
                .endsWith("/planning_cycles/pc-spring.html"));
        // Notes, the family moment type and the bare activity link each select a page of the
        // dashboard's timeline.
        assertEquals("Education", timelinePage(openLink(site + "children/c-mia/notes", DashboardActivity.class)));
        assertEquals("Family", timelinePage(openLink(site + "children/c-mia/moments?education_moment_type=family",
                DashboardActivity.class)));
        assertEquals("Education", timelinePage(openLink(site + "activity", DashboardActivity.class)));
        // This link names the child by its renlabexId, not by its store id.
        assertEquals("Leo & Mia", text(openLink(site + "children/rx-child-leo/notes", DashboardActivity.class),
                R.id.child_selector));

        String click;
        synchronized (store) {
            // Wraps the channel URL in a tracked click link, which is opened through
            // SendGridLaunchActivity instead of the launcher.
            click = store.trackedLink(store.baseUrl + "/channels/ch-community");
        }
        Activity tracked = openLink(SendGridLaunchActivity.class, click, DashboardActivity.class, ChannelActivity.class);
        assertTrue(shows(tracked, "Welcome to term two! Sun hats on, please."));
    }

    /**
     * A push shows a notification whose tap opens its screen over the dashboard; its repeat shows nothing new;
     * one with no uri opens the dashboard.
     */
    @Test
    public void pushNotificationOpensItsScreen() throws Exception {
        TestBackend.signIn("parent@example.com", "password1");
        Context context = RuntimeEnvironment.getApplication();
        // A broadcast with the push action and its JSON payload: push_id, uri and alert text.
        Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(context.getPackageName()).putExtra(
                "com.parse.Data", "{\"push_id\": \"push-garden\", \"uri\": \"sp-fam://moments/s-garden\", "
                        + "\"alert\": \"Tia shared a story about Mia\"}");
        context.sendBroadcast(push);
        TestBackend.idle();
        // Sent again with the same push_id; the count below stays at one notification.
        context.sendBroadcast(push);
        TestBackend.idle();

        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Tia shared a story about Mia", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT) + "");
        // Clears earlier starts so that followStack sees only what the notification's tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shown.get(0).contentIntent.send();
        Activity story = followStack(DashboardActivity.class, StoryShowActivity.class);
        assertTrue(shows(story, "Planting the spring garden"));

        // Clears the first notification so that the next one is at index 0.
        context.getSystemService(NotificationManager.class).cancelAll();
        // A copy of the push with a new payload that has no uri, so its tap opens only the
        // dashboard.
        context.sendBroadcast(new Intent(push).putExtra("com.parse.Data",
                "{\"push_id\": \"push-hello\", \"alert\": \"Welcome to Sunny Hill\"}"));
        TestBackend.idle();
        shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("Welcome to Sunny Hill", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT) + "");
        shown.get(0).contentIntent.send();
        followStack(DashboardActivity.class);
    }

    /** Back in the foreground over ten minutes after the last sync, the app fetches users/me and shows it. */
    @Test
    public void foregroundAfterTenMinutesRefetchesUser() throws Exception {
        TestBackend.signIn("parent@example.com", "password1");
        Activity dashboard = settingsTab();
        Store store = TestBackend.get().store();
        synchronized (store) {
            // The name is changed on the backend after the app has loaded the user.
            store.user("u-parent").firstName = "Alexandra";
        }
        // Robolectric starts no androidx.startup provider, so the process lifecycle is moved here as the activity
        // callbacks move it when the app leaves and comes back to the foreground.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // A background and foreground cycle within ten minutes of the last sync fetches nothing,
        // so the old name stays.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        TestBackend.idle();
        assertFalse(shows(dashboard, "Alexandra Rivera"));

        // Moves Joda's clock forward by eleven minutes; the finally block puts it back so later
        // tests see real time.
        DateTimeUtils.setCurrentMillisOffset(TimeUnit.MINUTES.toMillis(11));
        try {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            TestBackend.idle();
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
        assertTrue(shows(dashboard, "Alexandra Rivera"));
    }

    /** Once the user's posts raise the rating past the remote-config threshold the review flow is asked for. */
    @Test
    public void reviewRequestedPastRatingThreshold() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            Store.Channel ch = new Store.Channel();
            // A conversation between the parent and an educator, which the link below opens.
            ch.id = "ch-tia";
            ch.memberIds.add("u-parent");
            ch.memberIds.add("u-educator");
            ch.createdAt = ch.updatedAt = new Date();
            store.channels.put(ch.id, ch);
        }
        TestBackend.signIn("parent@example.com", "password1");
        Activity channel = openLink("https://families.example/channels/ch-tia",
                DashboardActivity.class, ChannelActivity.class);
        post(channel, "Is Mia napping well?");
        // One post is not enough for the rating threshold; the second one is, and the review flow
        // logs under ReviewManager.
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
        post(channel, "Thanks for the photos!");
        assertFalse(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
        synchronized (store) {
            assertEquals(2, store.channels.get("ch-tia").posts.size());
        }
    }

    /** Sends a text post from the conversation's compose screen and waits past the review prompt's delay. */
    private static void post(Activity channel, String message) throws Exception {
        channel.findViewById(R.id.post_create).performClick();
        Activity compose = followStack(ChannelComposeActivity.class);
        ((TextView) compose.findViewById(R.id.message)).setText(message);
        compose.findViewById(R.id.forward).performClick();
        TestBackend.idle();
        // Hands the compose screen's result to the conversation as the system would on finish.
        shadowOf(channel).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(),
                shadowOf(compose).getResultIntent());
        TestBackend.idle();
        // Advances the main looper by one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestBackend.idle();
    }

    /** Starts the app signed in and shows the dashboard's settings tab. */
    private static Activity settingsTab() throws Exception {
        Activity dashboard = launch();
        ArrayList<View> tabs = new ArrayList<>();
        dashboard.getWindow().getDecorView().findViewsWithText(tabs, "Settings", View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        TestBackend.idle();
        return dashboard;
    }

    /** The title of the timeline's page in view. */
    private static String timelinePage(Activity dashboard) {
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        // Reads the title the adapter gives the current page.
        return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
    }

    /** Opens the link as the system does and follows the screens it starts, which must be of the given classes. */
    private static Activity openLink(String url, Class<?>... screens) throws Exception {
        return openLink(LaunchActivity.class, url, screens);
    }

    private static Activity openLink(Class<? extends Activity> entry, String url, Class<?>... screens) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears earlier starts so that only the screens this link starts are followed.
        app.clearNextStartedActivities();
        Screens.start(entry, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Waits until the entry activity has started at least one screen.
        TestBackend.until(() -> app.peekNextStartedActivity() != null);
        return followStack(screens);
    }

    /** Follows the screens started together, which must be of the given classes; returns the top one. */
    private static Activity followStack(Class<?>... screens) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        // Pops every started intent, putting each at the front, which reverses the order they are
        // handed back. Intents with no component are skipped.
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) started.add(0, next);
        }
        List<String> names = new ArrayList<>();
        for (Class<?> screen : screens) names.add(screen.getName());
        Activity shown = null;
        for (Intent next : started) {
            // Matches started screens to the expected classes in order. An extra screen throws
            // from remove(0), and a wrong class fails the assertion.
            assertEquals(names.remove(0), next.getComponent().getClassName());
            shown = Screens.launch(next);
        }
        // Fails if fewer screens were started than expected.
        assertTrue(names.isEmpty());
        TestBackend.idle();
        return shown;
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The app's secure store (encrypted with the device key), as the app reads it. */
    private static SharedPreferences credentials() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Opens the "SecureStore" file with an AES-256-GCM master key, SIV-encrypted keys and
        // GCM-encrypted values, so lookups take plain key names.
        MasterKey key = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        return EncryptedSharedPreferences.create(context, "SecureStore", key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }

    /** Taps the row showing the text, scrolling lists to bring it into view. */
    static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Tries scroll positions 0, 4, … 36 and stops at the first match. If the text is never
        // found, found.get(0) below throws.
        for (int position = 0; found.isEmpty() && position < 40; position += 4) {
            scrollAll(root, position);
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static void scrollAll(View v, int position) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            // The position is clamped to the last item; for example, position 36 in a 12-item list
            // scrolls to 11.
            list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
            // scrollToPosition only requests a layout, so the list is measured and laid out at its
            // current size. The rows for the new position are then in the view tree before the
            // search.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        if (v instanceof ViewGroup) {
            // Recurses so that lists nested anywhere in the tree are scrolled too.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollAll(((ViewGroup) v).getChildAt(i), position);
        }
    }

    /** Signs in a new family account, Kim Park, that is still onboarding (no children yet). */
    private static void signInOnboardingUser() {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // The account exists on the backend before sign-in but has no children yet.
            Store.User kim = new Store.User();
            kim.id = "u-kim";
            kim.email = "kim@example.com";
            kim.password = "secret99";
            kim.firstName = "Kim";
            kim.lastName = "Park";
            kim.accountState = "onboarding";
            store.users.put(kim.id, kim);
        }
        TestBackend.signIn("kim@example.com", "secret99");
    }

    /** Opens the log-in form from the onboarding screen, fills it in and taps "Log in". */
    private static Activity logInForm(String email, String password) throws Exception {
        Activity onboard = launch();
        onboard.findViewById(R.id.login).performClick();
        Activity login = follow();
        assertEquals(LoginActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        TestBackend.idle();
        return login;
    }

    /** Signs the parent in and taps Teach me on the dashboard's settings tab; returns the dashboard. */
    static Activity tapTeachMeInSettings() throws Exception {
        TestBackend.signIn("parent@example.com", "password1");
        Activity dashboard = launch();
        ArrayList<View> tabs = new ArrayList<>();
        dashboard.getWindow().getDecorView().findViewsWithText(tabs, "Settings", View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        TestBackend.idle();
        tap(dashboard, "Teach me");
        return dashboard;
    }

    /** Starts the launcher and follows the screens it routes to; returns the one the user lands on. */
    static Activity launch() throws Exception {
        // The launcher is started with no intent.
        Screens.start(LaunchActivity.class, null);
        return follow();
    }

    /** Follows the screens started since; returns the last one, or null when none was started. */
    static Activity follow() throws Exception {
        Activity shown = null;
        // Follows at most five started screens, idling before each so that routing work has run.
        // It stops at the first empty check, and intents with no component still count toward the
        // five.
        for (int i = 0; i < 5; i++) {
            TestBackend.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) break;
            if (next.getComponent() == null) continue;
            shown = Screens.launch(next);
        }
        TestBackend.idle();
        return shown;
    }
}
