package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.activity.ChannelActivity;
import com.renlabex.families.android.activity.ChannelComposeActivity;
import com.renlabex.families.android.activity.DashboardActivity;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.view.dashboard.DashboardBottomNavigation;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messaging jobs: conversations list, conversation, posts, comments, settings, articles and documents. */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {
    @Before
    public void setUp() {
        TestBackend.get().reset();
        TestBackend.signIn("parent@example.com", "password1");
    }

    /** J18: the messages tab lists the backend's channels newest first and pages back to older ones. */
    @Test
    public void messagesTabListsChannelsNewestFirstAndPages() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            for (int i = 1; i <= 16; i++) {
                conversation(store, "ch-" + i, String.format("Chat %02d", i), new Date(1735689600000L + i * 3600000L));
            }
        }
        Activity dashboard = messagesTab();
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        List<String> shown = texts(list);
        assertEquals("Chat 16", shown.get(0));
        assertTrue(shown.indexOf("Chat 15") > 0);
        assertFalse(shown.contains("Sunny Hill Community"));

        // The community channel is older than the first page of 15: scrolling down fetches it.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestBackend.idle();
        }
        assertTrue(texts(list).toString(), texts(list).contains("Sunny Hill Community"));
        assertTrue(texts(list).contains("Chat 01"));
    }

    /** J18: with no channels, the tab shows its empty state. */
    @Test
    public void messagesTabShowsEmptyStateWithoutChannels() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            store.channels.clear();
        }
        Activity dashboard = messagesTab();
        assertTrue(texts(dashboard.findViewById(R.id.recycler_view))
                .contains(dashboard.getString(R.string.channels_empty)));
    }

    /** J19: open a conversation from the list. */
    @Test
    public void conversation() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            conversation(store, "ch-tia", null, new Date());
        }
        Activity dashboard = messagesTab();
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idle();
        Activity channel = next(ChannelActivity.class);
        TestBackend.idle();
        channel.findViewById(R.id.post_create).performClick();
        TestBackend.idle();
        Intent composeIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity compose = next(ChannelComposeActivity.class);
        TestBackend.idle();
        print(compose.getWindow().getDecorView(), "");
        ((TextView) compose.findViewById(R.id.message)).setText("Is Mia napping well?");
        compose.findViewById(R.id.forward).performClick();
        TestBackend.idle();
        System.out.println("finishing " + compose.isFinishing() + " " + shadowOf(compose).getResultCode());
        shadowOf(channel).receiveResult(composeIntent, shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        TestBackend.idle();
        print(channel.getWindow().getDecorView(), "");
        synchronized (store) { System.out.println("posts " + store.channels.get("ch-tia").posts.size()); }
    }

    /** A conversation of the parent with educator Tia. */
    private static Store.Channel conversation(Store store, String id, String title, Date updatedAt) {
        Store.Channel ch = new Store.Channel();
        ch.id = id;
        ch.title = title;
        ch.memberIds.add("u-parent");
        ch.memberIds.add("u-educator");
        ch.createdAt = ch.updatedAt = updatedAt;
        store.channels.put(id, ch);
        return ch;
    }

    /** Starts the app as the user does and switches the dashboard to its messages tab. */
    private static Activity messagesTab() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TestBackend.idle();
        Activity dashboard = next(DashboardActivity.class);
        TestBackend.idle();
        DashboardBottomNavigation tabs = dashboard.findViewById(R.id.bottom_navigation);
        tabs.setCurrentItem(1);
        TestBackend.idle();
        return dashboard;
    }

    /** Follows the activity the app started last, which must be of the given class. */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts the user sees under a view, in order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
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
