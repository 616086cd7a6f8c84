package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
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

    /** J19: open a conversation, page back through its posts, send a text post and one with a photo. */
    @Test
    public void conversationReadsPagesAndSendsPosts() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            Store.Channel ch = conversation(store, "ch-tia", null, new Date());
            for (int i = 1; i <= 12; i++) {
                Store.Post p = new Store.Post();
                p.id = "post-" + i;
                p.channelId = ch.id;
                p.userId = "u-educator";
                p.message = String.format("Note %02d", i);
                p.createdAt = p.updatedAt = new Date(1735689600000L + i * 60000L);
                ch.posts.add(p);
            }
        }
        Activity dashboard = messagesTab();
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idle();
        Activity channel = next(ChannelActivity.class);
        TestBackend.idle();
        RecyclerView posts = channel.findViewById(R.id.recycler_view);
        assertTrue(texts(channel.getWindow().getDecorView()).contains("Tia Moana"));
        assertTrue(texts(posts).contains("Note 12"));

        // The first page holds the 10 newest posts; scrolling down fetches the older ones.
        for (int i = 0; i < 3; i++) {
            posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
            TestBackend.idle();
        }
        assertTrue(texts(posts).toString(), texts(posts).contains("Note 01"));

        // A text post.
        Activity compose = compose(channel);
        ((TextView) compose.findViewById(R.id.message)).setText("Is Mia napping well?");
        send(channel, compose);
        posts.scrollToPosition(0);
        TestBackend.idle();
        assertTrue(texts(posts).toString(), texts(posts).contains("Is Mia napping well?"));
        synchronized (store) {
            List<Store.Post> all = store.channels.get("ch-tia").posts;
            Store.Post sent = all.get(all.size() - 1);
            assertEquals("Is Mia napping well?", sent.message);
            assertEquals("u-parent", sent.userId);
        }
    }

    /** The view under root that holds a text view showing text. */
    private static View withText(View root, String text) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return root;
                View found = withText(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * J19: a post with a photo picked from the gallery is uploaded (media, then the S3 form) and sent. Reading the
     * picked photo through the app's FileProvider closes a ParcelFileDescriptor, which Robolectric on JDK 17 can only
     * do when the JVM opens java.io (surefire argLine `--add-opens=java.base/java.io=ALL-UNNAMED`).
     */
    @Test
    public void conversationSendsPhotoPost() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            conversation(store, "ch-tia", null, new Date());
        }
        Activity dashboard = messagesTab();
        ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idle();
        Activity channel = next(ChannelActivity.class);
        TestBackend.idle();
        RecyclerView posts = channel.findViewById(R.id.recycler_view);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "walk.jpg");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", photo);
        Activity compose = compose(channel);
        withText(compose.findViewById(R.id.chrome), "Gallery").performClick();
        TestBackend.idle();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.idle();
        ((TextView) compose.findViewById(R.id.message)).setText("Our walk");
        send(channel, compose);
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                List<Store.Post> all = store.channels.get("ch-tia").posts;
                Store.Post last = all.get(all.size() - 1);
                return "Our walk".equals(last.message) && last.mediumIds.size() == 1
                        && store.media.get(last.mediumIds.get(0)).uploaded;
            }
        }));
        posts.scrollToPosition(0);
        TestBackend.idle();
        assertTrue(texts(posts).toString(), texts(posts).contains("Our walk"));
    }

    /** Taps the conversation's new-post button and follows it to the compose screen. */
    private static Activity compose(Activity channel) {
        channel.findViewById(R.id.post_create).performClick();
        TestBackend.idle();
        Activity compose = next(ChannelComposeActivity.class);
        TestBackend.idle();
        return compose;
    }

    /** Taps send on the compose screen and hands its result back to the conversation. */
    private static void send(Activity channel, Activity compose) {
        compose.findViewById(R.id.forward).performClick();
        TestBackend.idle();
        assertTrue(compose.isFinishing());
        shadowOf(channel).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        TestBackend.idle();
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
}
