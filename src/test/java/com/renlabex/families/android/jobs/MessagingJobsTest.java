/*
 * Drives the app's messaging screens end to end under Robolectric against an in-process test
 * backend, one flow per test. Each test seeds `Store` while holding its monitor, walks the screens
 * from launch through the dashboard's messages tab, then checks both the rendered text and the
 * backend's stored channels, posts, comments and media. After every tap the helpers call
 * `TestBackend.idle()` before reading views, and `TestBackend.until` covers results that arrive
 * asynchronously. Compose results are handed back to the calling activity by hand through its
 * Robolectric shadow. The private helpers at the bottom find views by visible text, type or
 * drawable, and open menus and bottom sheets.
 */
package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.activity.ChannelActivity;
import com.renlabex.families.android.activity.ChannelComposeActivity;
import com.renlabex.families.android.activity.ChannelSelectRecipientsActivity;
import com.renlabex.families.android.activity.ChannelSettingsActivity;
import com.renlabex.families.android.activity.DashboardActivity;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.activity.PostCommentsActivity;
import com.renlabex.families.android.activity.WebViewActivity;
import com.renlabex.families.android.view.common.DocumentView;
import com.renlabex.families.android.view.dashboard.DashboardBottomNavigation;
import com.renlabex.families.android.view.messages.CommentView;
import com.renlabex.families.android.view.messages.channel.ArticleView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.JsonParser;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.renlabex.families.android.jobs.Screens.next;
import static com.renlabex.families.android.jobs.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messaging jobs: conversations list, conversation, posts, comments, settings, articles and documents. */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {
    /**
     * Runs before every test: the backend is reset first, so the parent signs into a fresh store
     * and no channels or posts carry over from an earlier test.
     */
    @Before
    public void setUp() {
        // Resetting must come before signing in; the other order would discard the new session
        // along with the old data.
        TestBackend.get().reset();
        TestBackend.signIn("parent@example.com", "password1");
    }

    /**
     * Runs after every test so activities started through `Screens` do not outlast the test that
     * started them.
     */
    @After
    public void tearDown() {
        Screens.end();
    }

    /** The messages tab lists the backend's channels newest first and pages back to older ones. */
    @Test
    public void messagesTabListsChannelsNewestFirstAndPages() throws Exception {
        // Each seeded chat is one hour newer than the one before it. Chat 16 gets the largest
        // offset (16 × 3600000 ms), so it is the newest channel and should sit at the top of the
        // list.
        Store store = TestBackend.get().store();
        // Every change to the store is made while holding its monitor, since the backend may read
        // the same collections from another thread.
        synchronized (store) {
            for (int i = 1; i <= 16; i++) {
                conversation(store, "ch-" + i, String.format("Chat %02d", i), new Date(1735689600000L + i * 3600000L));
            }
        }
        Activity dashboard = messagesTab();
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        // `texts` only sees the rows the RecyclerView has laid out, so this list is the visible
        // first page, not every channel.
        List<String> shown = texts(list);
        assertEquals("Chat 16", shown.get(0));
        assertTrue(shown.indexOf("Chat 15") > 0);
        // Before any scrolling, the community channel seeded by the backend is not on screen.
        assertFalse(shown.contains("Sunny Hill Community"));

        // The community channel is older than the first page of 15: scrolling down fetches it.
        for (int i = 0; i < 3; i++) {
            // Scrolling to the last laid-out row is what asks the adapter for the next, older
            // page. The loop runs three times so a further page can load even if an earlier scroll
            // adds only a loading row.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestBackend.idle();
        }
        assertTrue(texts(list).toString(), texts(list).contains("Sunny Hill Community"));
        assertTrue(texts(list).contains("Chat 01"));
    }

    /** With no channels, the tab shows its empty state. */
    @Test
    public void messagesTabShowsEmptyStateWithoutChannels() throws Exception {
        // Clearing the channels, including any seeded by the backend, leaves the tab nothing to
        // list.
        Store store = TestBackend.get().store();
        synchronized (store) {
            store.channels.clear();
        }
        Activity dashboard = messagesTab();
        // The empty-state text is looked up from the app's resources, so the assertion holds under
        // any locale the test runs in.
        assertTrue(texts(dashboard.findViewById(R.id.recycler_view))
                .contains(dashboard.getString(R.string.channels_empty)));
    }

    /** Open a conversation, page back through its posts, send a text post and one with a photo. */
    @Test
    public void conversationReadsPagesAndSendsPosts() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // A null title leaves the conversation unnamed, so the screen shows the other member's
            // name. The assertion further down relies on this.
            Store.Channel ch = conversation(store, "ch-tia", null, new Date());
            for (int i = 1; i <= 12; i++) {
                Store.Post p = new Store.Post();
                p.id = "post-" + i;
                p.channelId = ch.id;
                p.userId = "u-educator";
                p.message = String.format("Note %02d", i);
                // Post i is created i minutes after the base time, so Note 12 is the newest post
                // and Note 01 the oldest.
                p.createdAt = p.updatedAt = new Date(1735689600000L + i * 60000L);
                ch.posts.add(p);
            }
        }
        Activity dashboard = messagesTab();
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        // The new conversation is dated now, so it is newer than the backend's seeded channels and
        // takes adapter position 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idle();
        Activity channel = next(ChannelActivity.class);
        TestBackend.idle();
        RecyclerView posts = channel.findViewById(R.id.recycler_view);
        // The title bar lies outside the RecyclerView, so the whole decor view is searched for the
        // member's name.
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
        // `send` taps send, checks that compose finished, and hands its result back to the
        // conversation. Only after that does the pending post show.
        send(channel, compose);
        // New posts are added at the top of the list, so the test scrolls back up after the paging
        // loop above moved it down.
        posts.scrollToPosition(0);
        TestBackend.idle();
        assertTrue(texts(posts).toString(), texts(posts).contains("Is Mia napping well?"));
        synchronized (store) {
            List<Store.Post> all = store.channels.get("ch-tia").posts;
            // The backend appends posts, so the newest one, the post just sent, is the last
            // element.
            Store.Post sent = all.get(all.size() - 1);
            assertEquals("Is Mia napping well?", sent.message);
            assertEquals("u-parent", sent.userId);
        }
    }

    /** The view under root that holds a text view showing text. */
    private static View withText(View root, String text) {
        // Only the children of `root` are tested, never `root` itself. When a TextView matches,
        // its parent group is returned, and callers step up one more level with `getParent()` to
        // reach the whole row. The search is depth-first in child order, so the first match wins,
        // and a missing text gives null.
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
     * A post with a photo picked from the gallery is uploaded (media, then the S3 form) and sent. Reading the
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
        // The photo lives in the app's own files dir, so the app can read it back when the file
        // URI comes in as the picked image.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "walk.jpg");
        // A 40 × 30 black RGB image is enough to produce a real JPEG for the upload path to read.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", photo);
        Activity compose = compose(channel);
        // The gallery button is found by its label inside the compose screen's chrome rather than
        // by id.
        withText(compose.findViewById(R.id.chrome), "Gallery").performClick();
        TestBackend.idle();
        // Tapping Gallery starts a picker for a result. That intent is taken from the shadow and
        // answered with RESULT_OK and the photo's URI, standing in for a user picking the image.
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.idle();
        ((TextView) compose.findViewById(R.id.message)).setText("Our walk");
        send(channel, compose);
        // The upload finishes after the compose screen closes, so the test waits for the last post
        // to carry this message, exactly one medium, and that medium marked uploaded in
        // `store.media`.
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

    /** The new-conversation button: pick a recipient, compose, send; the channel is created with them. */
    @Test
    public void newConversationIsCreatedWithPickedRecipients() throws Exception {
        Activity dashboard = messagesTab();
        // The floating action button does not open compose directly. It starts recipient selection
        // for a result, and the next assertion confirms that.
        dashboard.findViewById(R.id.floating_action_button).performClick();
        TestBackend.idle();
        Intent selectIntent = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(ChannelSelectRecipientsActivity.class.getName(), selectIntent.getComponent().getClassName());
        // Robolectric does not launch the started activity by itself, so the test starts it from
        // the captured intent.
        Activity select = start(ChannelSelectRecipientsActivity.class, selectIntent);
        TestBackend.idle();
        View forward = select.findViewById(R.id.forward);
        // Forward stays disabled until at least one recipient is picked.
        assertFalse(forward.isEnabled());
        withText(select.findViewById(R.id.recycler_view), "Tia Moana").performClick();
        TestBackend.idle();
        assertTrue(forward.isEnabled());
        forward.performClick();
        TestBackend.idle();
        Intent composeIntent = shadowOf(select).getNextStartedActivityForResult().intent;
        // Recipient selection, in turn, starts compose for a result with the chosen members in its
        // intent.
        Activity compose = start(ChannelComposeActivity.class, composeIntent);
        TestBackend.idle();
        ((TextView) compose.findViewById(R.id.message)).setText("Hello Tia");
        // Here compose's result goes to the selection screen, not to a conversation, and the
        // selection screen finishes in response.
        send(select, compose);
        assertTrue(select.isFinishing());
        // The selection screen's own result code and data are forwarded to the dashboard under the
        // original request intent. That is what makes the dashboard open the new conversation.
        shadowOf(dashboard).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        TestBackend.idle();
        Activity channel = next(ChannelActivity.class);
        Store store = TestBackend.get().store();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                // The created channel must have exactly the two members, the parent and the picked
                // educator, and hold only the sent post.
                return store.channels.values().stream().anyMatch(c -> c.memberIds.size() == 2
                        && c.memberIds.contains("u-parent") && c.memberIds.contains("u-educator")
                        && c.posts.size() == 1 && "Hello Tia".equals(c.posts.get(0).message));
            }
        }));
        RecyclerView posts = channel.findViewById(R.id.recycler_view);
        // The failure message lists every text on the screen, to help diagnose a missing post.
        assertTrue(texts(channel.getWindow().getDecorView()).toString(), TestBackend.until(() -> texts(posts).contains("Hello Tia")));
    }

    /** The compose screen's send stays off while the message is blank and nothing is attached. */
    @Test
    public void composeCannotSendBlankMessage() throws Exception {
        Activity channel = openConversation();
        Activity compose = compose(channel);
        ((TextView) compose.findViewById(R.id.message)).setText("   ");
        TestBackend.idle();
        assertFalse(compose.findViewById(R.id.forward).isEnabled());
        ((TextView) compose.findViewById(R.id.message)).setText(" Hi ");
        TestBackend.idle();
        assertTrue(compose.findViewById(R.id.forward).isEnabled());
    }

    /** A post that failed to send shows as failed; it can be retried (then sent) or deleted. */
    @Test
    public void failedPostCanBeRetriedOrDeleted() throws Exception {
        Activity channel = openConversation();
        RecyclerView posts = channel.findViewById(R.id.recycler_view);
        Store store = TestBackend.get().store();
        Store.Channel ch;
        synchronized (store) {
            // Taking the channel out of the store makes the next send fail on the backend. The
            // removed object is kept so it can be put back and inspected later.
            ch = store.channels.remove("ch-tia");
        }
        Activity compose = compose(channel);
        ((TextView) compose.findViewById(R.id.message)).setText("First try");
        send(channel, compose);
        // The failed post is still shown locally, one level above the group that holds its text,
        // with its error line visible.
        View failed = (View) withText(posts, "First try").getParent();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.post_error).getVisibility());

        synchronized (store) {
            // Putting the same channel object back lets the retry succeed, and posts it receives
            // land in `ch.posts`, which the lambda below reads.
            store.channels.put(ch.id, ch);
        }
        pendingPostAction(channel, failed, "Retry");
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return ch.posts.size() == 1 && "First try".equals(ch.posts.get(0).message);
            }
        }));

        synchronized (store) {
            // The channel is removed again so the second post also fails, this time to be deleted
            // instead of retried.
            store.channels.remove("ch-tia");
        }
        compose = compose(channel);
        ((TextView) compose.findViewById(R.id.message)).setText("Wrong chat");
        send(channel, compose);
        pendingPostAction(channel, (View) withText(posts, "Wrong chat").getParent(), "Delete");
        // Deleting a failed post removes it only from the list. The post that was retried earlier
        // is still shown.
        assertFalse(texts(posts).contains("Wrong chat"));
        assertTrue(texts(posts).contains("First try"));
        synchronized (store) {
            store.channels.put(ch.id, ch);
            // Only the retried post reached the backend. The deleted one was never sent, so the
            // count stays at 1.
            assertEquals(1, ch.posts.size());
        }
    }

    /** A post with a document picked from the files app is uploaded and sent. */
    @Test
    public void conversationSendsDocumentPost() throws Exception {
        // A device's MimeTypeMap knows .pdf; Robolectric's starts empty.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // `openConversation` seeds an empty conversation, so the first post in its list will be
        // the one this test sends.
        Activity channel = openConversation();
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "menu.pdf");
        // The file holds only a minimal PDF header and end marker, enough for a file named .pdf.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        Activity compose = compose(channel);
        withText(compose.findViewById(R.id.chrome), "File").performClick();
        TestBackend.idle();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        // The File button asks for content through the system picker, not through an image
        // gallery.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        TestBackend.idle();
        ((TextView) compose.findViewById(R.id.message)).setText("This week's menu");
        send(channel, compose);
        Store store = TestBackend.get().store();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                List<Store.Post> all = store.channels.get("ch-tia").posts;
                // The channel started empty, so the post at index 0 is the one just sent. Until it
                // exists with one medium, the wait keeps returning false.
                if (all.isEmpty() || all.get(0).mediumIds.size() != 1) return false;
                Store.Medium m = store.media.get(all.get(0).mediumIds.get(0));
                // A .pdf pick is stored as a document whose content type comes from the MIME map
                // registered at the top of the test, and whose file name is the picked file's
                // name.
                return m.uploaded && "document".equals(m.type) && "application/pdf".equals(m.contentType)
                        && "menu.pdf".equals(m.fileName);
            }
        }));
        TestBackend.idle();
        // The conversation counts a post's documents; they are listed on the post's own screen.
        View post = (View) withText(channel.findViewById(R.id.recycler_view), "This week's menu").getParent();
        // The conversation row shows only a count of the post's documents, here "1" for the single
        // PDF.
        assertEquals("1", ((TextView) post.findViewById(R.id.attachments_count)).getText().toString());
    }

    /** Editing an own post from its screen saves the new text and an added photo, and shows them. */
    @Test
    public void editedPostIsSavedAndShown() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // The post belongs to the signed-in parent, which is why its screen offers Edit.
            post(conversation(store, "ch-tia", null, new Date()), "p-walk", "u-parent", "Walk at 10");
        }
        Activity comments = openPost("Walk at 10");
        menuPick(comments.findViewById(R.id.menu), "Edit");
        // Edit opens the compose screen filled with the post's current text.
        Activity compose = next(ChannelComposeActivity.class);
        TestBackend.idle();
        TextView message = compose.findViewById(R.id.message);
        assertEquals("Walk at 10", message.getText().toString());
        message.setText("Walk at 11");
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "park.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        withText(compose.findViewById(R.id.chrome), "Gallery").performClick();
        TestBackend.idle();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.idle();
        // Send is tapped directly instead of through `send`: compose was opened from the post
        // screen, and the test waits for it to finish rather than passing a result back.
        compose.findViewById(R.id.forward).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                Store.Post p = store.channels.get("ch-tia").posts.get(0);
                return "Walk at 11".equals(p.message) && p.mediumIds.size() == 1 && store.media.get(p.mediumIds.get(0)).uploaded;
            }
        }));
        TestBackend.idle();
        // The stored post is checked first and the compose screen's closing second, so the
        // refreshed post screen can be read afterwards.
        assertTrue(TestBackend.until(compose::isFinishing));
        assertTrue(texts(comments.findViewById(R.id.recycler_view)).contains("Walk at 11"));
    }

    /** A post's comments load and page; one is added and one deleted; deleting the post closes its screen. */
    @Test
    public void postCommentsAreAddedDeletedAndPostDeleted() throws Exception {
        Store store = TestBackend.get().store();
        Store.Post post;
        synchronized (store) {
            post = post(conversation(store, "ch-tia", null, new Date()), "p-walk", "u-parent", "Walk at 10");
            // Comment i is i minutes after the base time, so Reply 12 is the newest and Reply 01
            // the oldest.
            for (int i = 1; i <= 12; i++) {
                Store.Comment c = new Store.Comment();
                c.id = "cm-" + i;
                c.postId = post.id;
                c.userId = "u-educator";
                c.message = String.format("Reply %02d", i);
                c.createdAt = c.updatedAt = new Date(1735689600000L + i * 60000L);
                post.comments.add(c);
            }
        }
        Activity comments = openPost("Walk at 10");
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        // The comments stand one under another below the post: the newest is at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        assertTrue(texts(list).toString(), texts(list).contains("Reply 12"));
        list.scrollToPosition(0);
        TestBackend.idle();
        // The load-more row says 9 earlier comments: of the 12, the 3 newest are shown first (12 −
        // 9 = 3). Tapping its `idle` view loads the rest.
        withText(list, "View 9 earlier comments").findViewById(R.id.idle).performClick();
        TestBackend.idle();
        assertTrue(texts(list).toString(), texts(list).contains("Reply 01"));

        // A comment with text and a photo from the gallery.
        ViewGroup input = comments.findViewById(R.id.comment_input);
        // The camera button among the input's buttons opens a sheet of ways to add a photo, and
        // the gallery entry is picked from it.
        cameraInput(input).performClick();
        TestBackend.idle();
        // The sheet is a DialogFragment found by its tag, and its entries are searched within its
        // dialog's window.
        DialogFragment create = (DialogFragment) ((FragmentActivity) comments).getSupportFragmentManager().findFragmentByTag("bottomSheet");
        withText(create.getDialog().getWindow().getDecorView(), comments.getString(R.string.post_comments_bottom_sheet_action_gallery)).performClick();
        TestBackend.idle();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hat.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The gallery entry starts a picker on the comments activity, so the result is delivered
        // to that activity.
        Intent pick = shadowOf(comments).getNextStartedActivityForResult().intent;
        shadowOf(comments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.idle();
        ((TextView) input.findViewById(R.id.text)).setText("See you there");
        TestBackend.idle();
        input.findViewById(R.id.send).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                // The new comment must belong to the parent, with one uploaded medium of type
                // image.
                return post.comments.stream().anyMatch(c -> "See you there".equals(c.message) && "u-parent".equals(c.userId)
                        && c.mediumIds.size() == 1 && store.media.get(c.mediumIds.get(0)).uploaded
                        && "image".equals(store.media.get(c.mediumIds.get(0)).type));
            }
        }));
        TestBackend.idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.idle();
        assertTrue(texts(list).toString(), texts(list).contains("See you there"));

        View reply = withText(list, "Reply 12");
        while (!(reply instanceof CommentView)) reply = (View) reply.getParent();
        reply.performLongClick();
        TestBackend.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) comments).getSupportFragmentManager().findFragmentByTag("bottomSheet");
        withText(sheet.getDialog().getWindow().getDecorView(), "Delete comment").performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                // Deleting Reply 12 removes comment cm-12 from the stored post.
                return post.comments.stream().noneMatch(c -> "cm-12".equals(c.id));
            }
        }));
        TestBackend.idle();
        assertFalse(texts(list).contains("Reply 12"));

        menuPick(comments.findViewById(R.id.menu), "Delete");
        // Deleting the post needs a confirmation dialog, and its positive button is what triggers
        // the delete.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) comments).getSupportFragmentManager().findFragmentByTag("deleteItemDialog");
        confirm.getDialog().findViewById(R.id.positive).performClick();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                return store.channels.get("ch-tia").posts.isEmpty();
            }
        }));
        TestBackend.idle();
        // Once the post is gone, its screen finishes and the confirmation dialog is gone or
        // hidden.
        assertTrue(comments.isFinishing());
        assertTrue(confirm.getDialog() == null || !confirm.getDialog().isShowing());
    }

    /** Muting a conversation in its settings mutes it on the backend. */
    @Test
    public void conversationSettingsMuteIsSaved() throws Exception {
        Activity channel = openConversation();
        // The settings entry is matched by its string resource, and the mute row by its visible
        // label.
        menuPick(channel.findViewById(R.id.menu), channel.getString(R.string.channel_action_settings));
        Activity settings = next(ChannelSettingsActivity.class);
        TestBackend.idle();
        View row = withText(settings.getWindow().getDecorView(), "Mute notifications");
        CompoundButton mute = row.findViewById(R.id.value);
        assertFalse(mute.isChecked());
        mute.performClick();
        Store store = TestBackend.get().store();
        assertTrue(TestBackend.until(() -> {
            synchronized (store) {
                // Muting adds the signed-in parent's id to the channel's `muted` set on the
                // backend.
                return store.channels.get("ch-tia").muted.contains("u-parent");
            }
        }));
        TestBackend.idle();
        // The changed group keeps its title above its description.
        View header = withText(settings.getWindow().getDecorView(), "Choose whether this conversation notifies you");
        // After the save, the description text and the group's title are still in the same header
        // view.
        assertEquals("Notifications", ((TextView) header.findViewById(R.id.title)).getText().toString());
    }

    /** An article opens in the in-app web view, which refreshes, shares, copies and opens its link. */
    @Test
    public void articleOpensInWebView() throws Exception {
        String url = "https://news.example/sun-safety";
        Store store = TestBackend.get().store();
        synchronized (store) {
            // The article post goes into the backend's seeded community channel. It has no message
            // text, so only the article fields are shown.
            Store.Post a = post(store.channels.get("ch-community"), "a-sun", "u-educator", null);
            a.article = JsonParser.parseString("{\"id\": \"a-sun\", \"title\": \"Sun safety for kids\", "
                    + "\"description\": \"Hats, shade and water.\", \"media\": [], \"target_url\": \"" + url + "\"}").getAsJsonObject();
            // Moving the community channel's update time to the article's creation time makes it
            // the newest channel, so it opens at position 0.
            store.channels.get("ch-community").updatedAt = a.createdAt;
        }
        Activity dashboard = messagesTab();
        ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idle();
        Activity channel = next(ChannelActivity.class);
        TestBackend.idle();
        View article = withText(channel.findViewById(R.id.recycler_view), "Sun safety for kids");
        while (!(article instanceof ArticleView)) article = (View) article.getParent();
        article.findViewById(R.id.target).performClick();
        TestBackend.idle();
        Activity web = next(WebViewActivity.class);
        TestBackend.idle();
        WebView webView = first(web.getWindow().getDecorView(), WebView.class);
        // The web view's shadow records the last URL loaded, which must be the article's
        // `target_url`.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        menuPick(web.findViewById(R.id.menu), "Refresh");
        // Refresh reloads the page exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        menuPick(web.findViewById(R.id.menu), "Share");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Share starts a chooser whose `EXTRA_INTENT` wraps the actual ACTION_SEND carrying the
        // URL as text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
        menuPick(web.findViewById(R.id.menu), "Copy link");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the URL as the first item of the primary clip.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Open in browser fires a plain ACTION_VIEW for the same URL, which other apps can handle.
        menuPick(web.findViewById(R.id.menu), "Open in browser");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(url), open.getData());
    }

    /** A post's document opens in another app with an ACTION_VIEW of its MIME type. */
    @Test
    public void documentOpensInAnotherApp() throws Exception {
        Store store = TestBackend.get().store();
        String url;
        synchronized (store) {
            Store.Post p = post(conversation(store, "ch-tia", null, new Date()), "p-menu", "u-educator", "Lunch menu");
            Store.Medium m = new Store.Medium();
            m.id = "m-menu";
            m.userId = "u-educator";
            m.type = "document";
            m.contentType = "application/pdf";
            m.fileName = "menu.pdf";
            m.fileSize = 2048;
            m.key = "uploads/m-menu/menu.pdf";
            // The medium is marked as already uploaded, so no upload runs and the post shows it as
            // a finished document.
            m.token = "t0k3n";
            m.uploaded = true;
            store.media.put(m.id, m);
            p.mediumIds.add(m.id);
            // The URL the app should open is built from the backend's base URL, the /s3/ path and
            // the medium's key.
            url = store.baseUrl + "/s3/" + m.key;
        }
        Activity comments = openPost("Lunch menu");
        View document = withText(comments.findViewById(R.id.recycler_view), "menu.pdf");
        while (!(document instanceof DocumentView)) document = (View) document.getParent();
        document.performClick();
        TestBackend.idle();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(url), view.getData());
        // The intent carries both the URL and the stored content type, so a PDF viewer can be
        // chosen.
        assertEquals("application/pdf", view.getType());
    }

    /** The camera button among a comment input's buttons. */
    private static View cameraInput(ViewGroup accessory) {
        // Each child of the accessory is searched for an `inputs` group. Children without one are
        // skipped by the null check in the inner loop.
        for (int c = 0; c < accessory.getChildCount(); c++) {
            ViewGroup inputs = accessory.getChildAt(c).findViewById(R.id.inputs);
            for (int i = 0; inputs != null && i < inputs.getChildCount(); i++) {
                // Every child of `inputs` is cast to ImageView. A button is recognised by the
                // drawable resource its image was created from, as recorded by Robolectric's
                // drawable shadow.
                Drawable d = ((ImageView) inputs.getChildAt(i)).getDrawable();
                if (d != null && shadowOf(d).getCreatedFromResId() == R.drawable.ic_attach_camera) return inputs.getChildAt(i);
            }
        }
        // If no camera button is found, the test fails with a clear message instead of a
        // NullPointerException later.
        throw new AssertionError("no camera button");
    }

    /** The first view of the given type under a view. */
    private static <T extends View> T first(View v, Class<T> type) {
        // The starting view is checked first, then its children depth-first in order. Null means
        // no view of that type exists under `v`.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens an overflow menu and taps its entry with the given label. */
    private static void menuPick(View menuButton, String label) {
        menuButton.performClick();
        TestBackend.idle();
        // The overflow menu is shown as a popup window, so the latest one the app has shown is
        // taken to be the menu just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = first(popup.getContentView(), ListView.class);
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter, because the popup's ListView may not have
            // laid its rows out yet.
            View row = adapter.getView(i, null, menu);
            if (texts(row).contains(label)) {
                // The click is sent with the row's position and id, as a real tap on the list
                // would send it.
                menu.performItemClick(row, i, adapter.getItemId(i));
                TestBackend.idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** Opens the conversation with Tia and taps the post showing text, which opens the post's screen. */
    private static Activity openPost(String text) throws Exception {
        // The post's conversation must already be seeded and be the newest channel, since this
        // opens whatever conversation is at position 0.
        Activity channel = openConversationSeeded();
        View post = (View) withText(channel.findViewById(R.id.recycler_view), text).getParent();
        // Tapping `post_content`, not the row itself, is what opens the post's own screen.
        post.findViewById(R.id.post_content).performClick();
        TestBackend.idle();
        Activity comments = next(PostCommentsActivity.class);
        TestBackend.idle();
        return comments;
    }

    /** A post in a channel, a minute old. */
    private static Store.Post post(Store.Channel ch, String id, String userId, String message) {
        Store.Post p = new Store.Post();
        p.id = id;
        p.channelId = ch.id;
        p.userId = userId;
        p.message = message;
        // Dating the post one minute before now keeps it older than anything sent during the test,
        // and `createdAt` equals `updatedAt`, so it reads as unedited.
        p.createdAt = p.updatedAt = new Date(System.currentTimeMillis() - 60000L);
        // The post is appended, so a channel's posts stay in insertion order.
        ch.posts.add(p);
        return p;
    }

    /** Taps a failed post's error line and picks an action from the sheet that opens. */
    private static void pendingPostAction(Activity channel, View post, String action) {
        // The error line is the part of a failed post that reacts to a tap. It opens a sheet
        // tagged "channelsBottomSheet" listing what can be done with the post.
        post.findViewById(R.id.post_error).performClick();
        TestBackend.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) channel).getSupportFragmentManager()
                .findFragmentByTag("channelsBottomSheet");
        withText(sheet.getDialog().getWindow().getDecorView(), action).performClick();
        TestBackend.idle();
    }

    /** Opens the parent's conversation with Tia from the messages tab. */
    private static Activity openConversation() throws Exception {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // Dated now, the conversation is newer than the backend's seeded channels, so
            // `openConversationSeeded` opens it.
            conversation(store, "ch-tia", null, new Date());
        }
        return openConversationSeeded();
    }

    /** Opens the newest conversation from the messages tab. */
    private static Activity openConversationSeeded() throws Exception {
        Activity dashboard = messagesTab();
        ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idle();
        Activity channel = next(ChannelActivity.class);
        TestBackend.idle();
        return channel;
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
        // The conversation must have already started compose with `compose`, since the result is
        // sent back under compose's own intent.
        compose.findViewById(R.id.forward).performClick();
        TestBackend.idle();
        // Compose finishes as soon as send is tapped. Its result code and data are then passed
        // back by hand, because Robolectric does not deliver them to the caller by itself.
        assertTrue(compose.isFinishing());
        shadowOf(channel).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        TestBackend.idle();
    }

    /** A conversation of the parent with educator Tia. */
    private static Store.Channel conversation(Store store, String id, String title, Date updatedAt) {
        Store.Channel ch = new Store.Channel();
        ch.id = id;
        // A null title leaves the conversation named after its other member.
        ch.title = title;
        ch.memberIds.add("u-parent");
        ch.memberIds.add("u-educator");
        // Creation and update times are the same. The update time decides where the channel sorts
        // in the messages tab.
        ch.createdAt = ch.updatedAt = updatedAt;
        // Putting a channel under an id already in the map replaces the old one.
        store.channels.put(id, ch);
        return ch;
    }

    /** Starts the app as the user does and switches the dashboard to its messages tab. */
    private static Activity messagesTab() throws Exception {
        // The app is started from its launch screen so sign-in and routing run as they do for a
        // user, leading to the dashboard.
        start(LaunchActivity.class, null);
        TestBackend.idle();
        Activity dashboard = next(DashboardActivity.class);
        TestBackend.idle();
        DashboardBottomNavigation tabs = dashboard.findViewById(R.id.bottom_navigation);
        // Index 1 of the bottom navigation is the messages tab, which the tests in this class
        // read.
        tabs.setCurrentItem(1);
        TestBackend.idle();
        return dashboard;
    }

    /** The texts the user sees under a view, in order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE adds nothing, and neither do its children, so hidden rows and
        // gone error lines drop out.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty TextViews are skipped, and texts are gathered depth-first in child order, matching
        // how they appear on screen.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
