package com.renlabex.families.android.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.activity.StoryShowActivity;
import com.renlabex.families.android.fragment.dashboard.messages.ChannelsFragment;
import com.renlabex.families.android.fragment.dashboard.timeline.TimelineFragment;
import com.renlabex.families.android.ui.activity.ActivityStreamFragment;
import com.renlabex.families.android.ui.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard, timeline, story and activity-stream jobs, started from the launcher as a signed-in parent. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    private Store store;

    @Before
    public void setUp() {
        TestBackend.get().reset();
        store = TestBackend.get().store();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestBackend.signIn("parent@example.com", "password1");
    }

    // J8: the four tabs switch, each showing its screen
    @Test
    public void dashboardTabsSwitch() throws Exception {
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
    }

    // J9: the family moments of the selected child load from the backend
    @Test
    public void familyTimelineShowsTheChildsMoments() throws Exception {
        synchronized (store) {
            moment("m-park", "Mia climbed the big slide at the park.", "c-mia");
        }
        Activity d = startDashboard();
        assertNotNull(find(d.getWindow().getDecorView(), "Mia climbed the big slide at the park."));
        assertNull(find(d.getWindow().getDecorView(), "Share your first moment"));
    }

    // J10: the centre's stories and notes for the child load in the education tab
    @Test
    public void educationFeedShowsStoriesAndNotes() throws Exception {
        Activity d = startDashboard();
        View root = d.getWindow().getDecorView();
        assertNotNull(find(root, "Mia had a long nap today and woke up cheerful."));
        assertNotNull(find(root, "We made shakers from rice and bottles, then danced to the beat."));
        assertNull(find(root, "Leo put his shoes on by himself!"));
    }

    // J12: a story opens with its text; liking it shows on screen and on the backend
    @Test
    public void storyOpensAndLikeCounts() throws Exception {
        Activity story = openStory("We made shakers from rice and bottles, then danced to the beat.");
        View root = story.getWindow().getDecorView();
        assertNotNull(find(root, "Music and movement"));
        like(story).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("s-music").likes.contains("u-parent");
            }
        }));
        TestBackend.idle();
        assertNotNull(find(root, "You liked this. Add a comment…"));
        androidx.recyclerview.widget.RecyclerView list = story.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        assertNotNull(find(root, "1"));
    }

    // J13: a text comment posted on a story appears under it and on the backend
    @Test
    public void commentOnStoryIsPosted() throws Exception {
        Activity story = openStory("We made shakers from rice and bottles, then danced to the beat.");
        View input = story.findViewById(R.id.comment_input);
        TextView text = input.findViewById(R.id.text);
        text.setText("She loved the shakers!");
        TestBackend.idle();
        input.findViewById(R.id.send).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.moment("s-music").reactions.stream().anyMatch(r -> "She loved the shakers!".equals(r.text));
            }
        }));
        TestBackend.idle();
        assertNotNull(find(story.getWindow().getDecorView(), "She loved the shakers!"));
    }

    // J24: the backend's notifications show in the activity tab and open the story they name
    @Test
    public void activityStreamOpensTheStory() throws Exception {
        Activity d = startDashboard();
        tab(d, 2);
        TestBackend.idle();
        String title;
        String storyId;
        synchronized (store) {
            Store.Notification n = store.notificationsFor("u-parent").get(0);
            title = n.title;
            storyId = n.refs.containsKey("story_id") ? n.refs.get("story_id") : n.refs.get("note_id");
        }
        TextView cell = find(d.getWindow().getDecorView(), title);
        assertNotNull(cell);
        View c = cell;
        while (!(c.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) c = (View) c.getParent();
        c.findViewById(R.id.layout).performClick();
        TestBackend.idle();
        Intent next = nextStarted();
        assertEquals(StoryShowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras().get("StoryShowParcel")).contains("id=" + storyId + ","));
    }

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
        ViewGroup accessory = story.findViewById(R.id.comment_input);
        for (int c = 0; c < accessory.getChildCount(); c++) {
            ViewGroup inputs = accessory.getChildAt(c).findViewById(R.id.inputs);
            for (int i = 0; inputs != null && i < inputs.getChildCount(); i++) {
                Drawable d = ((ImageView) inputs.getChildAt(i)).getDrawable();
                if (d != null && shadowOf(d).getCreatedFromResId() == R.drawable.ic_like) return (ImageView) inputs.getChildAt(i);
            }
        }
        throw new AssertionError("no like button");
    }

    private static Fragment content(Activity d) {
        return ((FragmentActivity) d).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private static void tab(Activity d, int index) {
        ViewGroup tabs = (ViewGroup) d.findViewById(R.id.bottom_navigation_container).getParent();
        tabs.getChildAt(index).performClick();
        TestBackend.idle();
    }

    /** Starts the app from its launcher, which routes a signed-in user to the dashboard. */
    static Activity startDashboard() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TestBackend.idle();
        Activity d = launch(nextStarted());
        TestBackend.idle();
        return d;
    }

    /** The next activity the app started (skipping the system's permission prompt). */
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

    /** The shown text view whose text is the given one. */
    static TextView find(View v, String text) {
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
