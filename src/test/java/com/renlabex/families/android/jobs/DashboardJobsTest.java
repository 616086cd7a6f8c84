/*
 * Robolectric tests that drive the app from its launcher into the dashboard as a signed-in parent.
 * They seed the in-memory backend Store, tap real views, and check both what the screen shows and
 * what the Store then holds. Every test follows the same order: setUp resets the backend and signs
 * in, the test edits the Store while holding its lock, startDashboard opens the dashboard, and
 * each tap is followed by TestBackend.idle or a polling TestBackend.until so that background work
 * can settle. The helpers at the bottom find views by their shown text through a depth-first walk.
 * From there they climb parents to reach the clickable row, and tearDown closes every screen
 * through Screens.end.
 */
package com.renlabex.families.android.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.activity.GalleryActivity;
import com.renlabex.families.android.activity.InviteActivity;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.activity.LearningTagActivity;
import com.renlabex.families.android.activity.MomentEditorActivity;
import com.renlabex.families.android.activity.PlanningCycleShowActivity;
import com.renlabex.families.android.activity.StickersActivity;
import com.renlabex.families.android.activity.StoryShowActivity;
import com.renlabex.families.android.activity.UserListsActivity;
import com.renlabex.families.android.fragment.dashboard.messages.ChannelsFragment;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.fragment.dashboard.timeline.TimelineFragment;
import com.renlabex.families.android.ui.activity.ActivityStreamFragment;
import com.renlabex.families.android.ui.settings.SettingsFragment;
import com.renlabex.families.android.upload.MomentUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.view.action.overflow.OverflowMenuButton;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renlabex.families.android.jobs.Screens.launch;
import static com.renlabex.families.android.jobs.Screens.nextStarted;
import static com.renlabex.families.android.jobs.Screens.start;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard, timeline, story and activity-stream jobs, started from the launcher as a signed-in parent. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * The backend's Store, fetched again in each setUp after the reset. The tests hold its monitor
     * whenever they read or change it, because the app's backend calls run alongside them.
     */
    private Store store;

    /**
     * Runs before each test so that every test starts from the same seeded backend and the same
     * signed-in parent.
     */
    @Before
    public void setUp() {
        // The reset has to come before store() so that the field points at the fresh Store and not
        // at one a previous test changed.
        TestBackend.get().reset();
        store = TestBackend.get().store();
        // Grants the notification permission to the application's shadow, so the app's permission
        // checks for posting notifications pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Sign-in comes last, once the reset backend and the permission are in place, so the
        // session is made against the fresh data.
        TestBackend.signIn("parent@example.com", "password1");
    }

    @After
    public void tearDown() {
        // Closes the screens that the Screens helpers started, so that none of them carry over
        // into the next test.
        Screens.end();
    }

    // The four tabs switch, each showing its screen; the Home badge follows activity/latest_activity
    @Test
    public void dashboardTabsSwitch() throws Exception {
        // Tab indexes map as 0 = Timeline, 1 = Channels, 2 = Activity stream and 3 = Settings, and
        // each switch replaces the fragment in fragment_content.
        Activity d = startDashboard();
        assertTrue(content(d) instanceof TimelineFragment);
        tab(d, 1);
        assertTrue(content(d) instanceof ChannelsFragment);
        tab(d, 2);
        assertTrue(content(d) instanceof ActivityStreamFragment);
        tab(d, 3);
        assertTrue(content(d) instanceof SettingsFragment);
        tab(d, 0);
        assertTrue(content(d) instanceof TimelineFragment);
        // the moments tab records what was seen; a newer moment marks Home on the next start
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The moment is added after the two seconds of idling, so it is newer than what the
        // moments tab recorded as seen.
        synchronized (store) {
            moment("m-rainbow", "Mia painted a rainbow.", "c-mia");
        }
        // A fresh start compares the moments against the recorded state. Tab 0 gets a space
        // (marked) and tab 1 stays empty.
        Activity again = startDashboard();
        assertEquals(" ", badge(again, 0));
        assertEquals("", badge(again, 1));
        // With tab 0 showing for another two seconds, the new moment counts as seen and the mark
        // clears.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", badge(again, 0));
    }

    // The family moments of the selected child load from the backend and page on scroll; the invite card routes
    // to invite; the child filter narrows them
    @Test
    public void familyTimelineShowsTheChildsMoments() throws Exception {
        synchronized (store) {
            // Twenty moments for c-mia, each one minute older than the one before. m-0 is the
            // newest and m-19 is nineteen minutes old, so "Moment 19" only shows after paging.
            for (int i = 0; i < 20; i++) {
                Store.Moment m = moment("m-" + i, "Moment " + i, "c-mia");
                m.date = m.createdAt = m.updatedAt = new Date(System.currentTimeMillis() - i * 60000L);
            }
            // Removing the pending invitation makes the backend treat the parent as having no
            // family, which makes the timeline show the invite card.
            store.invitations.remove("inv-family-1"); // a parent with no family yet gets the invite card
            // Makes c-leo one of the parent's children, so the child filter offers that child and
            // its moment can load.
            store.children.get("c-leo").familyIds.add("u-parent");
            moment("m-leo", "Leo built a tower.", "c-leo");
        }
        FamiliesApp.getApp().getUserService().syncUser("u-parent", true); // as on return to the foreground
        // Lets the user sync finish so the dashboard starts with the updated child list.
        TestBackend.idle();
        Activity d = startDashboard();
        View root = d.getWindow().getDecorView();
        // With moments present, the empty-timeline prompt must not show.
        assertNull(find(root, "Share your first moment"));
        // The invite card sits inside the timeline's RecyclerView, so climbing from it yields the
        // list.
        RecyclerView list = listOf(find(root, "Invite family to follow along"));
        // Loads every page first, then scrolls near the end so the oldest moment's row is bound
        // and visible.
        pageToEnd(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        TestBackend.idle();
        assertNotNull(find(root, "Moment 19"));
        // Back at the top, the invite card is on screen again and can be tapped.
        list.scrollToPosition(0);
        TestBackend.idle();
        find(root, "Invite family to follow along").performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Ticks c-leo's name before unticking c-mia's, because the filter refuses to untick its
        // last ticked child.
        selectOnly(d, "Leo", "Mia");
        list.scrollToPosition(1); // the first moment, below the invite card
        TestBackend.idle();
        assertNotNull(find(root, "Leo built a tower."));
        // Only c-leo's moment and the invite card remain, so the count stays well under the
        // twenty-one rows from before.
        assertTrue(list.getAdapter().getItemCount() < 5); // Mia's twenty moments are gone
    }

    // A moment whose upload failed shows as pending with its error; retry posts it, delete drops it
    @Test
    public void pendingMomentIsRetriedOrDeleted() throws Exception {
        Activity d = startDashboard();
        View root = d.getWindow().getDecorView();
        // as the moment editor hands it over; the backend refuses a moment for a child not in the family
        Uploaders.instance().upload(MomentUploadable.create("Leo painted", new Date(), Collections.singletonList(captured()),
                Collections.singletonList("c-leo"), Collections.emptyList(), true, false, false));
        // The upload names c-leo, who is not yet in the parent's family, so the backend refuses it
        // with 403 and the moment stays pending.
        TestBackend.idle();
        // The timeline's list is the RecyclerView inside the first page of the dashboard's view
        // pager.
        RecyclerView moments = ((ViewGroup) root.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        moments.scrollToPosition(0); // a pending moment is added above the ones shown
        TestBackend.idle();
        assertNotNull(find(root, "This moment couldn't be shared (error 403)."));
        synchronized (store) {
            // Adding the parent to c-leo's family before the retry lets the same request succeed
            // this time.
            store.children.get("c-leo").familyIds.add("u-parent");
        }
        root.findViewById(R.id.retry).performClick();
        // until polls the Store, because the retry posts from a background thread and may land
        // after a single idle.
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moments.values().stream().anyMatch(m -> "Leo painted".equals(m.content));
            }
        }));
        TestBackend.idle();
        // Once the post succeeds, the pending row and its error text are gone.
        assertNull(find(root, "This moment couldn't be shared (error 403)."));
        // "c-nobody" is a child id absent from the Store, so this upload also fails and stays
        // pending until it is deleted.
        Uploaders.instance().upload(MomentUploadable.create("Mia painted", new Date(), Collections.singletonList(captured()),
                Collections.singletonList("c-nobody"), Collections.emptyList(), true, false, false));
        TestBackend.idle();
        moments.scrollToPosition(0);
        TestBackend.idle();
        assertNotNull(find(root, "Mia painted"));
        // Delete drops the pending moment locally. The Store check below proves it never reached
        // the backend.
        root.findViewById(R.id.delete).performClick();
        TestBackend.idle();
        assertNull(find(root, "Mia painted"));
        synchronized (store) {
            assertTrue(store.moments.values().stream().noneMatch(m -> "Mia painted".equals(m.content)));
        }
    }

    // The plans and routines tabs list the backend's plans and routines; a child without the permission has no plans tab
    @Test
    public void plansAndRoutinesTabsFollowThePermission() throws Exception {
        synchronized (store) {
            // Family membership alone lets the parent see c-leo, but routines need the admin list
            // as well, as the comment on the next line says.
            store.children.get("c-leo").familyIds.add("u-parent");
            store.children.get("c-leo").adminFamilyIds.add("u-parent"); // routines are for children one administers
        }
        // Syncs the user so the app picks up the changed membership before the dashboard starts.
        FamiliesApp.getApp().getUserService().syncUser("u-parent", true);
        TestBackend.idle();
        Activity d = startDashboard();
        View root = d.getWindow().getDecorView();
        ((View) find(root, "Plans").getParent()).performClick();
        // The tab's label text is not the clickable view, so the tap goes to the label's parent.
        TestBackend.idle();
        assertNotNull(find(root, "Spring: growing things"));
        ((View) find(root, "Routines").getParent()).performClick();
        TestBackend.idle();
        assertNotNull(find(root, "Lunch"));
        // With only c-leo selected, the plans tab disappears for that child, while the routines
        // list switches to that child's routines.
        selectOnly(d, "Leo", "Mia");
        assertNull(find(root, "Plans"));
        assertNotNull(find(root, "Snack"));
    }

    // The centre's stories and notes for the child load in the education tab and page on scroll
    @Test
    public void educationFeedShowsStoriesAndNotes() throws Exception {
        synchronized (store) {
            // Twenty centre notes for c-mia, written by the educator with HTML bodies. Note i is
            // dated i days before Note 0, so Note 19 is the oldest and only arrives by paging.
            for (int i = 0; i < 20; i++) {
                Store.Moment n = moment("n-" + i, "Note " + i, "c-mia");
                n.kind = Store.NOTE;
                n.userId = "u-educator";
                n.centreId = "centre-1";
                n.html = "<p>Note " + i + "</p>";
                n.date = n.createdAt = n.updatedAt = new Date(100, 0, 20 - i);
            }
        }
        Activity d = startDashboard();
        View root = d.getWindow().getDecorView();
        assertNotNull(find(root, "Mia had a long nap today and woke up cheerful."));
        assertNotNull(find(root, "We made shakers from rice and bottles, then danced to the beat."));
        // That text belongs to c-leo, whom this parent does not follow here, so the feed must not
        // show it.
        assertNull(find(root, "Leo put his shoes on by himself!"));
        RecyclerView list = listOf(find(root, "Mia had a long nap today and woke up cheerful."));
        pageToEnd(list);
        // After every page has loaded, scrolling to the second-to-last row brings the oldest note
        // into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        TestBackend.idle();
        assertNotNull(find(root, "Note 19"));
    }

    // A plan opens from the plans tab; its page loads through the authed client and its links route to a story and a learning tag
    @Test
    public void planningCyclePageLoadsAndRoutes() throws Exception {
        Activity d = startDashboard();
        View root = d.getWindow().getDecorView();
        ((View) find(root, "Plans").getParent()).performClick();
        TestBackend.idle();
        View plan = find(root, "Spring: growing things");
        while (plan.getId() != R.id.preview) plan = (View) plan.getParent();
        // The climb stops at the row with id preview, which handles the tap that opens the plan.
        plan.performClick();
        TestBackend.idle();
        Intent next = nextStarted();
        assertEquals(PlanningCycleShowActivity.class.getName(), next.getComponent().getClassName());
        // Launches the plan screen from the intent the tap started, then idles so the WebView gets
        // its URL.
        Activity page = launch(next);
        TestBackend.idle();
        WebView web = webView(page.getWindow().getDecorView());
        // The screen loads the plan's page address into the WebView. The check on its suffix
        // confirms which plan was requested.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/planning_cycles/pc-spring.html"));
        String[] html = new String[1];
        // Calls the client's interceptor on a separate thread, as a real WebView does. Scanner
        // with the "\A" delimiter reads the whole response stream as one token.
        Thread loader = new Thread(() -> { // the WebView asks off the main thread
            WebResourceResponse response = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get(url));
            html[0] = new java.util.Scanner(response.getData(), "UTF-8").useDelimiter("\\A").next();
        });
        loader.start();
        // join waits for the loader, so html[0] is set before the assertion reads it.
        loader.join();
        assertTrue(html[0].contains("Over the next weeks we explore how plants grow"));
        // MobileRouter is the bridge the page's script uses to ask the app to open screens.
        Object router = shadowOf(web).getJavascriptInterface("MobileRouter");
        call(router, "showStory", "s-garden");
        next = nextStarted();
        assertEquals(StoryShowActivity.class.getName(), next.getComponent().getClassName());
        // The parcel's string form includes "id=s-garden,". The trailing comma keeps a longer id
        // that starts with s-garden from matching.
        assertTrue(String.valueOf(next.getExtras().get("StoryShowParcel")).contains("id=s-garden,"));
        // The learning tag is passed as JSON with its id, name and description, just as the page
        // would send it.
        call(router, "showLearningTag", "{\"id\":\"lt-curiosity\",\"name\":\"Curiosity\",\"description\":\"Asks questions.\"}");
        assertEquals(LearningTagActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // A story opens with its text; liking it shows on screen and on the backend
    @Test
    public void storyOpensAndLikeCounts() throws Exception {
        Activity story = openStory("We made shakers from rice and bottles, then danced to the beat.");
        View root = story.getWindow().getDecorView();
        assertNotNull(find(root, "Music and movement"));
        // The like is sent in the background, so the Store is polled until the parent's id appears
        // in the likes.
        like(story).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("s-music").likes.contains("u-parent");
            }
        }));
        TestBackend.idle();
        assertNotNull(find(root, "You liked this. Add a comment…"));
        androidx.recyclerview.widget.RecyclerView list = story.findViewById(R.id.recycler_view);
        // The like count row is the list's last item, so the list scrolls there to bind it before
        // checking for "1".
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        assertNotNull(find(root, "1"));
    }

    // A story's comments show; text and photo comments on a story and a text comment on a moment appear under
    // them and on the backend; deleting one removes it
    @Test
    public void commentOnStoryIsPostedAndDeleted() throws Exception {
        synchronized (store) {
            // Seeds an educator's text comment on s-music, which the story must show once its
            // comments load.
            Store.Reaction r = new Store.Reaction();
            r.id = "r-shakers";
            r.momentId = "s-music";
            r.userId = "u-educator";
            r.type = "text";
            r.text = "Mia shook hers the loudest!";
            store.moment("s-music").reactions.add(r);
        }
        Activity story = openStory("We made shakers from rice and bottles, then danced to the beat.");
        View root = story.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = story.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        assertNotNull(find(root, "Mia shook hers the loudest!"));
        // Makes sure the seeded comment came from a successful load and not beside an error row.
        assertNull(find(root, "Couldn't load comments"));
        View input = story.findViewById(R.id.comment_input);
        TextView text = input.findViewById(R.id.text);
        text.setText("She loved the shakers!");
        TestBackend.idle();
        input.findViewById(R.id.send).performClick();
        // Polls until the Store holds a reaction with the typed text, then idles and scrolls so
        // the new row is bound.
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("s-music").reactions.stream().anyMatch(r -> "She loved the shakers!".equals(r.text));
            }
        }));
        TestBackend.idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        View comment = find(root, "She loved the shakers!");
        while (comment.getId() != R.id.comment) comment = (View) comment.getParent();
        // A long click on the row with id comment opens the comment's dialog. The tap goes to the
        // parent of the "Delete comment" label.
        comment.performLongClick();
        TestBackend.idle();
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete comment").getParent()).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("s-music").reactions.stream().noneMatch(r -> "She loved the shakers!".equals(r.text));
            }
        }));
        TestBackend.idle();
        assertNull(find(root, "She loved the shakers!"));
        // a comment with a photo chosen from the gallery
        input(story, R.drawable.ic_attach_camera).performClick();
        // The camera icon opens a choice dialog, and "Choose from gallery" starts a picker for a
        // result.
        TestBackend.idle();
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from gallery").getParent()).performClick();
        // The picker intent is read from the story's shadow and answered with the photo file's
        // URI, standing in for the system picker.
        TestBackend.idle();
        Intent pick = shadowOf(story).getNextStartedActivityForResult().intent;
        shadowOf(story).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        TestBackend.idle();
        text.setText("Look at her dance!");
        TestBackend.idle();
        input.findViewById(R.id.send).performClick();
        // Polls until the reaction carries both the text and exactly one medium id, which proves
        // the photo went along with it.
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("s-music").reactions.stream().anyMatch(r -> "Look at her dance!".equals(r.text) && r.mediumIds.size() == 1);
            }
        }));
        TestBackend.idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        assertNotNull(find(root, "Look at her dance!"));
        // and on a family moment
        synchronized (store) {
            moment("m-slide", "Mia on the slide", "c-mia");
        }
        // A fresh dashboard shows the new family moment. The climb to the row with id moment finds
        // its clickable cell.
        View cell = find(startDashboard().getWindow().getDecorView(), "Mia on the slide");
        while (cell.getId() != R.id.moment) cell = (View) cell.getParent();
        cell.performClick();
        TestBackend.idle();
        Activity moment = launch(nextStarted());
        TestBackend.idle();
        ((TextView) moment.findViewById(R.id.comment_input).findViewById(R.id.text)).setText("So brave!");
        // The moment screen has its own comment input, so the same text-then-send steps post a
        // comment there.
        TestBackend.idle();
        moment.findViewById(R.id.comment_input).findViewById(R.id.send).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("m-slide").reactions.stream().anyMatch(r -> "So brave!".equals(r.text));
            }
        }));
        TestBackend.idle();
        RecyclerView responses = moment.findViewById(R.id.recycler_view);
        responses.scrollToPosition(responses.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        assertNotNull(find(moment.getWindow().getDecorView(), "So brave!"));
    }

    // A sticker chosen from the sticker picker is posted as a reaction
    @Test
    public void stickerReactionIsPosted() throws Exception {
        Activity story = openStory("We made shakers from rice and bottles, then danced to the beat.");
        // The sticker icon starts StickersActivity for a result instead of opening a dialog.
        input(story, R.drawable.ic_attach_sticker).performClick();
        TestBackend.idle();
        Intent pick = shadowOf(story).getNextStartedActivityForResult().intent;
        assertEquals(StickersActivity.class.getName(), pick.getComponent().getClassName());
        Activity stickers = launch(pick);
        TestBackend.idle();
        RecyclerView grid = stickers.findViewById(R.id.stickers_recycler);
        // Taps the first sticker in the grid, which sets the picker's result and finishes it.
        grid.getChildAt(0).performClick();
        TestBackend.idle();
        assertTrue(stickers.isFinishing());
        // Hands the picker's result code and intent back to the story, as the system would when
        // the picker finishes.
        shadowOf(story).receiveResult(pick, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                // The posted reaction must have the sticker type and a sticker id.
                return store.moment("s-music").reactions.stream().anyMatch(r -> "sticker".equals(r.type) && r.stickerId != null);
            }
        }));
    }

    // The own moment's menu edits its text on the backend, then deletes it from the backend and the timeline
    @Test
    public void momentIsEditedThenDeleted() throws Exception {
        synchronized (store) {
            // The moment belongs to u-parent, so its screen offers the Edit and Delete menu
            // actions.
            moment("m-slide", "Mia on the slide", "c-mia");
        }
        Activity d = startDashboard();
        View cell = find(d.getWindow().getDecorView(), "Mia on the slide");
        while (cell.getId() != R.id.moment) cell = (View) cell.getParent();
        // Opening the moment starts a screen that is then launched from the started intent.
        cell.performClick();
        TestBackend.idle();
        Activity story = launch(nextStarted());
        TestBackend.idle();
        menuAction(story, "Edit");
        Intent next = nextStarted();
        assertEquals(MomentEditorActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = launch(next);
        TestBackend.idle();
        // The caption is the first visible EditText in the editor's list, and it must start with
        // the current text.
        EditText caption = editText(editor.findViewById(R.id.recycler_view));
        assertEquals("Mia on the slide", caption.getText().toString());
        caption.setText("Mia on the big slide");
        find(editor.getWindow().getDecorView(), "Save").performClick();
        // Polls until the backend's copy of m-slide has the new text after Save.
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return "Mia on the big slide".equals(store.moment("m-slide").content);
            }
        }));
        menuAction(story, "Delete");
        TestBackend.idle();
        // Delete asks for confirmation first. The dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("m-slide") == null;
            }
        }));
        TestBackend.idle();
        // After the deletion the moment screen closes itself, and the dashboard no longer lists
        // the moment.
        assertTrue(story.isFinishing());
        assertNull(find(d.getWindow().getDecorView(), "Mia on the slide"));
    }

    // A story's photo opens in the gallery and a swipe pages to the next; save hands that one to the download
    // manager, share sends it
    @Test
    public void galleryOpensSavesAndSharesThePhoto() throws Exception {
        synchronized (store) {
            // The two-photo story, newest, so the feed shows it first.
            Store.Moment garden = store.moment("s-garden");
            // Setting every date to now makes this two-photo story the newest, so the feed shows
            // it first and openStory finds it on screen.
            garden.date = garden.createdAt = garden.updatedAt = new Date();
        }
        Activity story = openStory("Planting the spring garden");
        // Tapping the media view opens the gallery at the first photo.
        story.findViewById(R.id.media).performClick();
        TestBackend.idle();
        Intent next = nextStarted();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        Activity gallery = launch(next);
        TestBackend.idle();
        // The swipe moves to the second photo, so the actions below apply to it.
        swipeLeft(gallery.findViewById(R.id.pager));
        String url;
        synchronized (store) {
            // The download address must contain the second medium's id, index 1, under
            // /s3/uploads/.
            url = "/s3/uploads/" + store.moment("s-garden").mediumIds.get(1) + "/";
        }
        galleryAction(gallery, "Save");
        DownloadManager downloads = (DownloadManager) gallery.getSystemService(Context.DOWNLOAD_SERVICE);
        // Save hands a single request to the DownloadManager, and its URI must contain that path.
        assertTrue(TestBackend.until(() -> shadowOf(downloads).getRequestCount() == 1));
        assertTrue(String.valueOf(shadowOf(shadowOf(downloads).getRequest(0)).getUri()).contains(url));
        galleryAction(gallery, "Share");
        Intent[] started = new Intent[1];
        // Drains started activities until one is a chooser. The result is kept in an array because
        // the lambda can only capture effectively final variables.
        assertTrue(TestBackend.until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) started[0] = i;
            return started[0] != null;
        }));
        Intent chooser = started[0];
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared photo is offered as a content URI inside the chooser's ACTION_SEND intent.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    // The story's likes count opens the list of who liked it, its "+1 more" row the list of its six children;
    // a conversation's menu opens its members
    @Test
    public void peopleListsShowLikersAndMembers() throws Exception {
        synchronized (store) {
            // A second like from the educator, so the likers list has someone to show besides the
            // parent.
            store.moment("s-music").likes.add("u-educator");
            // Adds four children on centre-1 to s-music. Together with its existing children that
            // makes six, and the story shows a "+1 more" row for the one not listed.
            for (String name : new String[] {"Ava", "Noah", "Zoe", "Kai"}) {
                Store.Child child = new Store.Child();
                child.id = "c-" + name.toLowerCase();
                child.firstName = name;
                child.lastName = "Stone";
                child.centreIds.add("centre-1");
                store.children.put(child.id, child);
                store.moment("s-music").childIds.add(child.id);
            }
        }
        Activity story = openStory("We made shakers from rice and bottles, then danced to the beat.");
        RecyclerView list = story.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        ((View) find(story.getWindow().getDecorView(), "1").getParent()).performClick();
        TestBackend.idle();
        View likers = userList();
        assertNotNull(find(likers, "Tia Moana"));
        find(story.getWindow().getDecorView(), "+1 more").performClick();
        TestBackend.idle();
        View children = userList();
        assertNotNull(find(children, "Kai Stone"));
        assertNotNull(find(children, "Mia Rivera"));
        Activity d = startDashboard();
        // Tab 1 lists the conversations, and the first one is opened from its view holder.
        tab(d, 1);
        RecyclerView channels = d.findViewById(R.id.recycler_view);
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idle();
        Activity channel = launch(nextStarted());
        TestBackend.idle();
        // The members action is matched by the end of its title, so any count in front of "
        // members" still matches.
        menuAction(channel, " members");
        TestBackend.idle();
        assertNotNull(find(userList(), "Ben Okafor"));
    }

    /** The people list the app opened last. */
    private static View userList() throws Exception {
        // Checks that the last started intent is the people list, then launches it and idles so
        // its rows load before it is searched.
        Intent next = nextStarted();
        assertEquals(UserListsActivity.class.getName(), next.getComponent().getClassName());
        View list = launch(next).getWindow().getDecorView();
        TestBackend.idle();
        return list;
    }

    // A story's learning tag opens with the tag's details
    @Test
    public void learningTagOpensFromTheStory() throws Exception {
        Activity story = openStory("We made shakers from rice and bottles, then danced to the beat.");
        RecyclerView list = story.findViewById(R.id.recycler_view);
        // Scrolls one row at a time until the tag's label is bound or the list runs out. If it
        // never appears, find returns null and the click throws.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(story.getWindow().getDecorView(), "Rhythm") == null; i++) {
            list.scrollToPosition(i); // the tag's row may lie below the screen, above the comment input
            TestBackend.idle();
        }
        find(story.getWindow().getDecorView(), "Rhythm").performClick();
        TestBackend.idle();
        Intent next = nextStarted();
        assertEquals(LearningTagActivity.class.getName(), next.getComponent().getClassName());
        View tag = launch(next).getWindow().getDecorView();
        TestBackend.idle();
        assertNotNull(find(tag, "Rhythm"));
        assertNotNull(find(tag, "Explores sound, beat and movement."));
    }

    // The backend's notifications show in the activity tab and open the story they name
    @Test
    public void activityStreamOpensTheStory() throws Exception {
        Activity d = startDashboard();
        // Opening tab 2 loads the backend's notifications for u-parent.
        tab(d, 2);
        TestBackend.idle();
        String title;
        String storyId;
        synchronized (store) {
            // The first notification for the parent names either a story or a note. Its id is
            // taken from whichever ref key is present.
            Store.Notification n = store.notificationsFor("u-parent").get(0);
            title = n.title;
            storyId = n.refs.containsKey("story_id") ? n.refs.get("story_id") : n.refs.get("note_id");
        }
        TextView cell = find(d.getWindow().getDecorView(), title);
        assertNotNull(cell);
        View c = cell;
        while (!(c.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) c = (View) c.getParent();
        // The climb stops at the RecyclerView's direct child, which is the notification's row. Its
        // layout view takes the tap.
        c.findViewById(R.id.layout).performClick();
        TestBackend.idle();
        Intent next = nextStarted();
        assertEquals(StoryShowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras().get("StoryShowParcel")).contains("id=" + storyId + ","));
    }

    /**
     * Builds a moment owned by u-parent for a single child and stores it under its id, replacing
     * any moment that already has that id. It sets no dates, so callers set them when order
     * matters, and they call it while holding the store's lock.
     */
    private Store.Moment moment(String id, String text, String childId) {
        Store.Moment m = new Store.Moment();
        m.id = id;
        m.userId = "u-parent";
        m.content = text;
        m.childIds.add(childId);
        store.moments.put(id, m);
        return m;
    }

    private Activity openStory(String text) throws Exception {
        // Starts a fresh dashboard and finds the story by its shown text. If that text is not on
        // screen, find returns null and the climb throws a NullPointerException.
        Activity d = startDashboard();
        View preview = find(d.getWindow().getDecorView(), text);
        while (preview.getId() != R.id.preview) preview = (View) preview.getParent();
        preview.performClick();
        TestBackend.idle();
        Activity story = launch(nextStarted());
        TestBackend.idle();
        return story;
    }

    /** The like button among the story's comment inputs. */
    private static ImageView like(Activity story) {
        // The like control is told apart from the other inputs only by the resource its icon was
        // created from.
        return input(story, R.drawable.ic_like);
    }

    /** The story's comment input showing the given icon. */
    private static ImageView input(Activity story, int icon) {
        // Each child of the comment input may hold an inputs group. Every child of that group is
        // cast to ImageView and matched by its drawable's source resource id through the shadow.
        ViewGroup accessory = story.findViewById(R.id.comment_input);
        for (int c = 0; c < accessory.getChildCount(); c++) {
            ViewGroup inputs = accessory.getChildAt(c).findViewById(R.id.inputs);
            for (int i = 0; inputs != null && i < inputs.getChildCount(); i++) {
                Drawable d = ((ImageView) inputs.getChildAt(i)).getDrawable();
                if (d != null && shadowOf(d).getCreatedFromResId() == icon) return (ImageView) inputs.getChildAt(i);
            }
        }
        // Reached only when no input shows the icon, which fails the calling test.
        throw new AssertionError("no such input");
    }

    /** Taps an action of the story's overflow menu. */
    private static void menuAction(Activity story, String title) {
        // Walks down from the toolbar, taking at each level the first child that is a ViewGroup or
        // the overflow button. The button therefore has to lie on that first-child path.
        View button = story.findViewById(R.id.toolbar);
        while (!(button instanceof OverflowMenuButton)) {
            ViewGroup g = (ViewGroup) button;
            button = null;
            for (int i = 0; i < g.getChildCount() && button == null; i++) {
                if (g.getChildAt(i) instanceof ViewGroup || g.getChildAt(i) instanceof OverflowMenuButton) button = g.getChildAt(i);
            }
        }
        popupAction(button, title);
    }

    /** A finger swipe to the next page: the drag, then the settle animation run to its end, as frames would. */
    private static void swipeLeft(ViewPager pager) {
        // Drags left by half the pager's width so that, when the drag ends, the pager settles on
        // the next page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        pager.endFakeDrag();
        // Twenty steps of 50 ms advance a second of main-looper time, and computeScroll moves the
        // scroller each step, as drawn frames would.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        TestBackend.idle();
    }

    /** Taps an action of the gallery's overflow menu. */
    private static void galleryAction(Activity gallery, String title) {
        // The gallery's menu button opens the same kind of popup list as the overflow menu.
        popupAction(gallery.findViewById(R.id.menu_button), title);
    }

    /**
     * Opens the button's popup and taps the row whose text ends with the title. The row's index
     * among the ListView's children serves as both its position and its id, which matches the
     * adapter position only while the list is unscrolled.
     */
    private static void popupAction(View button, String title) {
        button.performClick();
        TestBackend.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = endingWith(popup, title);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        // The row is the ListView's direct child reached by climbing from the matched label.
        ListView menu = (ListView) row.getParent();
        int position = menu.indexOfChild(row);
        menu.performItemClick(row, position, position);
    }

    /**
     * Depth-first search for the first EditText. Any view that is not VISIBLE, whether INVISIBLE
     * or GONE, is skipped along with its whole subtree.
     */
    private static EditText editText(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A photo as the capture screens hand it to the moment editor. */
    private static CaptureMedia captured() throws Exception {
        // The nanoTime suffix gives each capture its own descriptor id. The 40 by 30 size matches
        // the photo file's bitmap.
        return new CaptureMedia(CaptureMediaDescriptor.create("cm-" + System.nanoTime()), Uri.fromFile(photo()).toString(),
                "image", "image/png", new Date(), 40, 30);
    }

    /** A small photo file, as a gallery picker hands it back. */
    private static File photo() throws Exception {
        // Every call writes the same file name, overwriting the earlier photo, and
        // try-with-resources closes the stream after the PNG is written.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dance.png");
        // A 40 by 30 magenta bitmap, compressed as PNG, which is lossless and ignores the quality
        // value of 100.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Calls a method of the page's JavaScript bridge, as the page's script does. */
    private static void call(Object bridge, String method, String argument) throws Exception {
        // getMethod finds only public methods that take one String, which is the shape of the
        // bridge's routing methods. The idle afterwards lets any started screen settle.
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, argument);
        TestBackend.idle();
    }

    /**
     * Depth-first search for the first WebView. Unlike find, it does not skip hidden views.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A page request as the WebView makes it. */
    private static WebResourceRequest get(String url) {
        // A minimal main-frame GET with no redirect, no gesture and empty headers, enough for the
        // client's interceptor to handle the request.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** Chooses children in the timeline's child filter: ticks one, unticks the other. */
    private static void selectOnly(Activity d, String tick, String untick) {
        // The child_selector opens the filter dialog. The children's names are labels, so each tap
        // goes to the label's parent, and done applies the choice.
        d.findViewById(R.id.child_selector).performClick();
        TestBackend.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(dialog, tick).getParent()).performClick();
        TestBackend.idle(); // the last ticked child can't be unticked
        ((View) find(dialog, untick).getParent()).performClick();
        // The done button applies the filter. The idle afterwards lets the timeline reload for the
        // new selection.
        dialog.findViewById(R.id.done).performClick();
        TestBackend.idle();
    }

    /**
     * Climbs from an item's view to the RecyclerView that holds it. It throws if no ancestor is a
     * RecyclerView.
     */
    private static RecyclerView listOf(View item) {
        while (!(item instanceof RecyclerView)) item = (View) item.getParent();
        return (RecyclerView) item;
    }

    /** Scrolls to the list's end until no further page arrives. */
    private static void pageToEnd(RecyclerView list) {
        // Each pass scrolls to the last row and idles so the next page can load. For example, if
        // 10 rows grow to 20, the loop runs again, and it stops once a pass adds nothing.
        int count;
        do {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            TestBackend.idle();
        } while (list.getAdapter().getItemCount() > count);
    }

    /** The unread mark of a bottom tab (a space when marked). */
    private static String badge(Activity d, int index) {
        // The tab views are siblings of bottom_navigation_container under one parent. index picks
        // the tab, and its notification label holds the mark.
        ViewGroup tabs = (ViewGroup) d.findViewById(R.id.bottom_navigation_container).getParent();
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.bottom_navigation_notification)).getText().toString();
    }

    /**
     * The current screen is the fragment placed in fragment_content. The cast requires the
     * dashboard to be a FragmentActivity.
     */
    private static Fragment content(Activity d) {
        return ((FragmentActivity) d).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /**
     * Taps the tab at index under the same parent badge uses, then idles so the new fragment is
     * attached before it is checked.
     */
    private static void tab(Activity d, int index) {
        ViewGroup tabs = (ViewGroup) d.findViewById(R.id.bottom_navigation_container).getParent();
        tabs.getChildAt(index).performClick();
        TestBackend.idle();
    }

    /** Starts the app from its launcher, which routes a signed-in user to the dashboard. */
    static Activity startDashboard() throws Exception {
        // The launcher is started with no extras. The intent it starts next is the dashboard,
        // which is launched and then idled so its first content loads.
        start(LaunchActivity.class, null);
        TestBackend.idle();
        Activity d = launch(nextStarted());
        TestBackend.idle();
        return d;
    }

    /** The shown text view whose text ends with the given one. */
    static TextView endingWith(View v, String end) {
        // Depth-first search that skips hidden subtrees and returns the first TextView whose
        // string ends with the given text. It returns null if there is none.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(end)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = endingWith(((ViewGroup) v).getChildAt(i), end);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text view whose text is the given one. */
    static TextView find(View v, String text) {
        // contentEquals compares the given text with the shown CharSequence, styled text included,
        // and requires an exact match. The first visible match in depth-first order wins, and null
        // means the text is not shown.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
