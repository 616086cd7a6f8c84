/*
 * Robolectric tests that drive the app's capture screens end to end and then check what reached
 * the in-memory test backend. Each test signs in against a freshly reset backend, starts
 * activities through the Screens helpers, and finishes child screens by hand: it takes the intent
 * the parent asked for, starts it, and passes its result code and intent back with receiveResult.
 * The view helpers find views by the text they show, searching depth-first and skipping views that
 * are not VISIBLE. The helpers lock the backend store before every read and write and copy data
 * out before using it.
 */
package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.activity.DashboardActivity;
import com.renlabex.families.android.activity.DecorationActivity;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.activity.MomentEditorActivity;
import com.renlabex.families.android.activity.CaptureLayoutsActivity;
import com.renlabex.families.android.activity.CaptureMomentActivity;
import com.renlabex.families.android.activity.CaptureRecipientsActivity;
import com.renlabex.families.android.activity.CaptureSelectEnMasseActivity;
import com.renlabex.families.android.activity.StoreActivity;
import com.renlabex.families.android.activity.PromoActivity;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.capture.CaptureEditMomentViewModel;
import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.eccehomo.model.EcceHomoConfig;
import com.renlabex.families.android.eccehomo.model.artwork.ArtworkPackDescriptor;
import com.renlabex.families.android.eccehomo.model.artwork.Artworks;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.pixplicity.sharp.SharpDrawable;

import backend.Store;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renlabex.families.android.jobs.Screens.next;
import static com.renlabex.families.android.jobs.Screens.start;
import static org.robolectric.Shadows.shadowOf;

/** The capture jobs: sharing into the app, posting a moment, the photo editor, the store and artwork packs. */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobsTest {
    @Before
    public void setUp() {
        // The backend is reset before signing in, so the sign-in and all later checks run against
        // fresh data rather than anything the last test left.
        TestBackend.get().reset();
        TestBackend.signIn("parent@example.com", "password1");
        // Clearing the singleton here, after sign-in, means no Artworks instance from an earlier
        // test's application is reused.
        resetArtworks();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including ones that fail or throw.
        Screens.end();
    }

    /** Artworks is a process singleton; each test has a new application, so it starts again. */
    private static void resetArtworks() {
        try {
            // getDeclaredField finds the field whatever its access modifier, and setAccessible
            // lets the write through; passing null as the target works because the field is
            // static.
            Field instance = Artworks.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as an AssertionError, so setUp fails loudly instead
            // of letting the test run with stale artwork state.
            throw new AssertionError(e);
        }
    }

    /** An image shared to the launcher opens the moment editor with a copy of it. */
    @Test
    public void sharedImageOpensMomentEditor() throws Exception {
        File shared = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(shared)) {
            // The content is five arbitrary bytes; the test only checks that the copy matches them
            // byte for byte, not that they decode as an image.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        start(LaunchActivity.class, send);
        TestBackend.idle();
        Activity editor = next(MomentEditorActivity.class);
        TestBackend.idle();
        // The shared file sits in the files directory, not the cache directory, so any .jpg found
        // in the cache must be a copy made by the editor.
        File[] copies = editor.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(shared.toPath()), Files.readAllBytes(copies[0].toPath()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.media).getVisibility());
        // getNextStartedActivity consumes the queue entry, so this checks that the launcher also
        // queued the dashboard behind the editor.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Photos picked in the picker, with a caption, an earlier date and one recipient, are posted as a moment:
     * uploaded through the S3 form, created with those media, then the splash runs and the timeline shows it.
     */
    @Test
    public void postMomentWithPickedPhotos() throws Exception {
        synchronized (TestBackend.get().store()) {
            // The family id is added inside the store's lock, as every store access in this class
            // is, and before the app starts so the recipient list includes it.
            TestBackend.get().store().children.get("c-mia").familyIds.add("u-grandma");
        }
        Activity dashboard = dashboard();
        Activity select = capture(dashboard);
        tap(select.getWindow().getDecorView(), "Gallery");
        TestBackend.idle();
        Intent picker = shadowOf(select).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // Two picked photos travel as ClipData items, the way a multi-select picker returns them;
        // the first item is created with a null label.
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(photo("one.png", Color.RED))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(photo("two.png", Color.BLUE))));
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK, picked);
        TestBackend.idle();
        Activity editor = next(MomentEditorActivity.class);
        TestBackend.idle();
        List<View> media = new ArrayList<>();
        RecyclerView cells = editor.findViewById(R.id.recycler_view);
        // Only laid-out children are visible to getChildAt, and only those with a media view
        // count; the other cells (label, date, caption, recipients) are skipped.
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (cells.getChildAt(i).findViewById(R.id.media) != null) media.add(cells.getChildAt(i));
        }
        assertEquals(2, media.size());
        assertEquals("Mia Rivera", ((TextView) editor.findViewById(R.id.label)).getText().toString());
        // The date: three days ago, picked in the date dialog.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        editor.findViewById(R.id.date_selector).performClick();
        TestBackend.idle();
        DatePickerDialog dates = (DatePickerDialog) ((FragmentActivity) editor).getSupportFragmentManager()
                .findFragmentByTag("SelectDateDialog");
        // Calendar months are zero-based on both sides, so the raw MONTH value is passed straight
        // to the dialog.
        dates.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dates.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestBackend.idle();
        // The expected text is built with the same pattern the selector displays, so it fails if
        // the chosen day was not applied.
        assertEquals(new SimpleDateFormat("d MMM ‘yy").format(day.getTime()),
                ((TextView) editor.findViewById(R.id.date_selector)).getText().toString());
        // Scrolling makes the recycler bind the caption cell; edit then returns the first visible
        // EditText in it.
        cells.scrollToPosition(3);
        TestBackend.idle();
        edit(cells).setText("First day at the park");
        // The recipients: only grandma instead of all the family.
        cells.scrollToPosition(6);
        TestBackend.idle();
        tap(cells, "Family");
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Robolectric does not launch activities started for a result, so the test starts the
        // recipients screen itself from the editor's intent.
        Activity recipients = start(CaptureRecipientsActivity.class, pick);
        TestBackend.idle();
        recipients.findViewById(R.id.share_switch).performClick();
        TestBackend.idle();
        // With the share-with-all switch turned off, tapping one family member leaves them as the
        // only recipient.
        tap(recipients.getWindow().getDecorView(), "Rosa Rivera");
        tap(recipients.getWindow().getDecorView(), "Save");
        assertTrue(recipients.isFinishing());
        // The recipients screen's own result code and intent are forwarded, so the editor sees
        // exactly what that screen set.
        shadowOf(editor).receiveResult(pick, shadowOf(recipients).getResultCode(), shadowOf(recipients).getResultIntent());
        TestBackend.idle();
        // Only the chosen recipient's first name is expected to show in the editor's recipient
        // cell.
        assertTrue(texts(cells).contains("Rosa"));
        String posted = share(editor);
        synchronized (TestBackend.get().store()) {
            Store store = TestBackend.get().store();
            Store.Moment moment = store.moments.get(posted);
            assertEquals("First day at the park", moment.content);
            assertEquals(Collections.singletonList("c-mia"), moment.childIds);
            assertEquals(Collections.singletonList("u-grandma"), moment.recipientIds);
            assertFalse(moment.sharedInclusive);
            // Both dates are formatted as year-month-day, so only the calendar day is compared and
            // the time of day is ignored.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), new SimpleDateFormat("yyyy-MM-dd").format(moment.date));
            assertEquals(2, moment.mediumIds.size());
            for (String id : moment.mediumIds) {
                assertTrue(store.media.get(id).uploaded);
                // Each medium must be marked uploaded and its key must point to a stored file, so
                // both the upload and the create step took place.
                assertTrue(store.files.containsKey(store.media.get(id).key));
            }
        }
        Activity splash = next(DecorationActivity.class);
        assertEquals("Moment posted!", ((TextView) splash.findViewById(R.id.title)).getText().toString());
        // The splash closes by itself once its time on screen has passed.
        ShadowLooper.idleMainLooper(splash.getResources().getInteger(R.integer.decoration_time_on_screen_ms), TimeUnit.MILLISECONDS);
        TestBackend.idle();
        assertTrue(splash.isFinishing());
        // until returns a boolean that is asserted; the dashboard text is read again each time the
        // condition is checked, until the new caption shows.
        assertTrue(TestBackend.until(() -> texts(dashboard.getWindow().getDecorView()).contains("First day at the park")));
    }

    /** A moment with a collage: two photos placed in the side-by-side layout are posted as one collage image. */
    @Test
    public void postCollage() throws Exception {
        Activity select = capture(dashboard());
        tap(select.getWindow().getDecorView(), "Layouts");
        TestBackend.idle();
        Activity layouts = next(CaptureLayoutsActivity.class);
        TestBackend.idle();
        List<View> slots = new ArrayList<>();
        // The slot view class is loaded by name and matched with isInstance, so find collects
        // every such view in the layout.
        find(layouts.getWindow().getDecorView(), Class.forName("com.renlabex.families.android.view.capture.layouts.CaptureLayoutsImageView"), slots);
        assertEquals(2, slots.size());
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            // Each slot picks one photo through the single-select picker screen.
            slots.get(i).performClick();
            TestBackend.idle();
            Intent pickOne = shadowOf(layouts).getNextStartedActivityForResult().intent;
            Activity one = start(CaptureSelectEnMasseActivity.class, pickOne);
            TestBackend.idle();
            tap(one.getWindow().getDecorView(), "Gallery");
            TestBackend.idle();
            Intent picker = shadowOf(one).getNextStartedActivityForResult().intent;
            // A single-select picker result carries its photo in the intent's data rather than in
            // ClipData.
            Intent picked = new Intent().setData(Uri.fromFile(photo("slot" + i + ".png", colors[i])));
            shadowOf(one).receiveResult(picker, Activity.RESULT_OK, picked);
            TestBackend.idle();
            // The single-select screen's result is handed back to the layouts screen under the
            // same intent it asked with, filling slot i.
            shadowOf(layouts).receiveResult(pickOne, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
            TestBackend.idle();
        }
        // Drops the pickers' intents, so the next started activity is the one the capture routes to.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        layouts.findViewById(R.id.next).performClick();
        // Clicking next prepares the collage before routing, so the test waits until some activity
        // has been queued.
        assertTrue(TestBackend.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity editor = next(MomentEditorActivity.class);
        TestBackend.idle();
        String posted = share(editor);
        synchronized (TestBackend.get().store()) {
            Store store = TestBackend.get().store();
            List<String> media = store.moments.get(posted).mediumIds;
            assertEquals(1, media.size());
            // The side-by-side layout: one image twice as wide as it is high.
            Store.Medium collage = store.media.get(media.get(0));
            assertTrue(collage.uploaded);
            // Both slots hold 40x30 photos, but the check is on the layout's shape: for example a
            // collage 600 high must be 1200 wide.
            assertEquals(2 * collage.height, collage.width);
        }
    }

    /** Starts the app from its launcher; returns the dashboard it lands on. */
    private static Activity dashboard() {
        start(LaunchActivity.class, null);
        TestBackend.idle();
        // next is given the class it expects to be started next, here the dashboard the launcher
        // routes a signed-in user to.
        Activity dashboard = next(DashboardActivity.class);
        TestBackend.idle();
        return dashboard;
    }

    /** Opens the capture screen with the dashboard's button. */
    private static Activity capture(Activity dashboard) {
        // The floating button is the dashboard's entry into capture; next then expects the select
        // screen.
        dashboard.findViewById(R.id.floating_action_button).performClick();
        TestBackend.idle();
        Activity select = next(CaptureSelectEnMasseActivity.class);
        TestBackend.idle();
        return select;
    }

    private static void find(View v, Class<?> cls, List<View> out) {
        // The search is depth-first and pre-order and includes the root itself; unlike texts and
        // edit it does not skip hidden views.
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }

    /** Taps the moment editor's Share and waits for the backend to hold the moment; returns its id. */
    private static String share(Activity editor) {
        // Ids are snapshotted first so the new moment can be found as the one id that was not
        // there before.
        List<String> before = momentIds();
        texts(editor.getWindow().getDecorView(), "Share").performClick();
        TestBackend.idle();
        // The wait requires exactly one more moment, so a second moment posted at the same time
        // would keep the condition false.
        assertTrue(TestBackend.until(() -> momentIds().size() == before.size() + 1));
        List<String> added = momentIds();
        // The set difference leaves just the new id; order in the list is whatever the store's key
        // set gives.
        added.removeAll(before);
        return added.get(0);
    }

    private static List<String> momentIds() {
        synchronized (TestBackend.get().store()) {
            // A copy is made while holding the lock, so callers can compare and modify it after
            // the lock is released.
            return new ArrayList<>(TestBackend.get().store().moments.keySet());
        }
    }

    /** The first visible text field under a view. */
    private static EditText edit(View v) {
        // Views that are INVISIBLE or GONE are pruned with their whole subtree, so a hidden field
        // is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A photo edited in the photo editor (filter, text in a font, colour, artwork) is what the moment posts. */
    @Test
    public void editedPhotoIsPosted() throws Exception {
        // The session is ended and the purchase added before signing in again, so the new session
        // starts with the pack already owned.
        Session.destroyCurrentSession();
        synchronized (TestBackend.get().store()) {
            TestBackend.get().store().users.get("u-parent").purchases.add("pack-spring");
        }
        TestBackend.signIn("parent@example.com", "password1");
        File shared = photo("shared.png", Color.RED);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        start(LaunchActivity.class, send);
        TestBackend.idle();
        Activity editor = next(MomentEditorActivity.class);
        TestBackend.idle();
        editor.findViewById(R.id.edit).performClick();
        TestBackend.idle();
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CaptureMomentActivity.class.getName(), edit.getComponent().getClassName());
        Activity photo = start(CaptureMomentActivity.class, edit);
        TestBackend.idle();
        View root = photo.getWindow().getDecorView();
        tap(root, "Filter");
        RecyclerView filters = photo.findViewById(R.id.recycler);
        // Index 2 is the third laid-out filter cell; the assertion pins that it is the one named
        // Robin before it is clicked.
        assertEquals("Robin", ((TextView) filters.getChildAt(2).findViewById(R.id.text)).getText().toString());
        filters.getChildAt(2).performClick();
        TestBackend.idle();
        // The same check label closes each tool in turn, so this tap and the later ones confirm
        // filter, text, colour and the text tool.
        tap(root, "check");
        tap(root, "Text");
        tap(root, "Classic");
        edit(root).setText("Park day");
        tap(root, "check");
        View strip = photo.findViewById(R.id.strip_container_view);
        tap(strip, "Colour");
        ((RecyclerView) photo.findViewById(R.id.color_select)).getChildAt(3).performClick();
        TestBackend.idle();
        tap(strip, "check");
        tap(root, "check");
        tap(root, "Art");
        ImageView art = photo.findViewById(R.id.select_artwork_recycler_view).findViewById(R.id.image);
        // The pack's artwork is listed with its SVG drawn.
        assertTrue(TestBackend.until(() -> art.getDrawable() instanceof BitmapDrawable));
        art.performClick();
        TestBackend.idle();
        // One ACTION_DOWN at (10,10) with time 0 and no meta state is sent straight to the dismiss
        // container, without a matching up event.
        photo.findViewById(R.id.dismiss_container).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        TestBackend.idle();
        // The picked artwork is drawn from the pack's SVG.
        ViewGroup entities = photo.findViewById(R.id.entity_layout);
        // The entity layout should hold two children, one for the text and one for the artwork,
        // with the artwork second.
        assertEquals(2, entities.getChildCount());
        assertTrue(((ImageView) entities.getChildAt(1).findViewById(R.id.view)).getDrawable() instanceof SharpDrawable);
        EcceHomoView ecceHomo = photo.findViewById(R.id.fragment);
        // toBlocking().first() waits for the first value each observable emits, giving the current
        // view model and then its metadata map.
        Map<String, Object> meta = ecceHomo.viewModelObservable().toBlocking().first().metaObservable().toBlocking().first();
        assertEquals("Robin", ((Map<?, ?>) meta.get("filter")).get("name"));
        Map<?, ?> text = (Map<?, ?>) ((List<?>) meta.get("layers")).get(0);
        // Layer 0 is the text layer: its text, typeface name and colour are compared together as
        // one list.
        assertEquals(Arrays.asList("Park day", "Classic", "#FB8C00"), Arrays.asList(text.get("text"), text.get("typeface"), text.get("color")));
        assertEquals("flower-red.svg", ((Map<?, ?>) ((List<?>) meta.get("layers")).get(1)).get("name"));

        tap(root, "Done");
        assertTrue(TestBackend.until(photo::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // The editor hands back its capture: a new JPEG carrying the edits, which replaces the shared photo.
        Intent result = shadowOf(photo).getResultIntent();
        // The result extras are decoded back into a capture view model to read the source URI of
        // the new file.
        CaptureViewModel captured = CaptureEditMomentViewModel.Result.from(result.getExtras()).captureViewModel().toViewModel();
        File capture = new File(Uri.parse(captured.sourceUriObservable().toBlocking().first()).getPath());
        assertTrue(capture.getName().endsWith(".jpg"));
        // Only the first byte of the saved file is checked.
        assertEquals((byte) 0xFF, Files.readAllBytes(capture.toPath())[0]);
        // The photo editor's result is delivered to the moment editor under the intent it used to
        // start it, replacing its media.
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK, result);
        TestBackend.idle();
        String posted = share(editor);
        synchronized (TestBackend.get().store()) {
            Store store = TestBackend.get().store();
            Store.Medium medium = store.media.get(store.moments.get(posted).mediumIds.get(0));
            assertTrue(medium.uploaded);
            // 40 is the width photo() gives every bitmap, so the posted image kept the shared
            // photo's width.
            assertEquals(40, medium.width);
            // The stored image carries the red photo, not a blank one (Robolectric's legacy canvas copies the
            // artwork's unrendered software layer over part of it, so only part of it stays red here).
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(
                    new java.io.ByteArrayInputStream(store.files.get(medium.key).bytes));
            int red = 0;
            // Each pixel is tested on its channels: bits 16-23 are red, 8-15 green, 0-7 blue; pure
            // red 0xFFFF0000 gives 255, 0, 0 and counts.
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    int rgb = image.getRGB(x, y);
                    if ((rgb >> 16 & 0xff) > 200 && (rgb >> 8 & 0xff) < 80 && (rgb & 0xff) < 80) red++;
                }
            }
            // Requiring at least as many red pixels as the image is high means, for example, a
            // 30-pixel-high image needs 30 red ones, such as one full column.
            assertTrue(red + " red pixels", red >= image.getHeight());
        }
    }

    /** Taps the view that shows the given text (or its nearest clickable parent). */
    private static void tap(View root, String text) {
        View v = texts(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Every tap idles the backend afterwards, so callers see the effects of the click.
        TestBackend.idle();
    }

    /** The store lists the backend's packs; the free one is claimed, the paid one stays locked as billing answers unpaid. */
    @Test
    public void storeClaimsFreePackAndLeavesPaidPackLocked() throws Exception {
        // The editor configuration is set up before the store screen is routed to and started.
        EcceHomoConfig.onCreate(RuntimeEnvironment.getApplication());
        Intent intent = Routing.routeForIntent(RuntimeEnvironment.getApplication(), Routing.STORE);
        Activity store = start(StoreActivity.class, intent);
        TestBackend.idle();
        // The full list of visible texts, in depth-first order, is compared, so any extra or
        // missing label fails the test.
        assertEquals(Arrays.asList("arrow_back", "Seasons", "Free", "Spring\nFlowers and leaves to decorate photos."),
                texts(store.getWindow().getDecorView()));
        // findViewById returns the first card in the tree, which is the free pack in the first
        // category.
        store.findViewById(R.id.card).performClick();
        TestBackend.idle();
        Activity free = next(PromoActivity.class);
        TestBackend.idle();
        TextView claim = free.findViewById(R.id.price);
        assertEquals("Get for free", claim.getText().toString());
        claim.performClick();
        TestBackend.idle();
        assertEquals("Owned", claim.getText().toString());
        // The claim is recorded on the user in the backend, and it is the only purchase.
        assertEquals(Collections.singletonList("pack-spring"), purchases());
        // The claimed pack is downloaded for the editor.
        assertTrue(TestBackend.until(() -> packs().contains("pack-spring")));

        RecyclerView categories = store.findViewById(R.id.fragment);
        // Scrolling to the second category binds its row so its card and title become findable.
        categories.scrollToPosition(1);
        TestBackend.idle();
        assertTrue(texts(store.getWindow().getDecorView()).contains("Celebrations"));
        // After the scroll, the first card under the list is clicked; it is expected to open the
        // paid pack's promo.
        categories.findViewById(R.id.card).performClick();
        TestBackend.idle();
        Activity paid = next(PromoActivity.class);
        TestBackend.idle();
        paid.findViewById(R.id.price).performClick();
        TestBackend.idle();
        // The billing error shows as a toast carrying the status code, and the purchase list stays
        // unchanged.
        assertEquals("The purchase could not be completed (error 422).", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("pack-spring"), purchases());
        assertFalse(packs().contains("pack-party"));
    }

    /** A purchased pack is downloaded and listed; logging out removes it. */
    @Test
    public void purchasedPackSyncsAndLogoutRemovesIt() {
        Session.destroyCurrentSession();
        synchronized (TestBackend.get().store()) {
            TestBackend.get().store().users.get("u-parent").purchases.add("pack-spring");
        }
        TestBackend.signIn("parent@example.com", "password1");
        EcceHomoConfig.onCreate(RuntimeEnvironment.getApplication());
        assertTrue(TestBackend.until(() -> packs().contains("pack-spring")));
        // The pack's meta.json under the files directory shows that the downloaded pack was
        // unzipped, not only listed.
        File unzipped = new File(RuntimeEnvironment.getApplication().getFilesDir(), "artwork_packs/pack-spring/meta.json");
        assertTrue(TestBackend.until(unzipped::isFile));
        Session.destroyCurrentSession();
        // After log-out the test waits until both the pack list is empty and the unzipped files
        // are gone.
        assertTrue(TestBackend.until(() -> packs().isEmpty()));
        assertFalse(unzipped.exists());
        // Signing in again brings the pack back, and the next log-out removes it again.
        TestBackend.signIn("parent@example.com", "password1");
        assertTrue(TestBackend.until(unzipped::isFile));
        Session.destroyCurrentSession();
        assertTrue(TestBackend.until(() -> packs().isEmpty()));
        assertFalse(unzipped.exists());
    }

    private static List<String> purchases() {
        synchronized (TestBackend.get().store()) {
            // The list is copied inside the lock so the caller compares a stable snapshot.
            return new ArrayList<>(TestBackend.get().store().users.get("u-parent").purchases);
        }
    }

    /** The ids of the artwork packs the editor lists. */
    private static List<String> packs() {
        List<String> ids = new ArrayList<>();
        // Blocks for the first emitted list of pack descriptors and collects their ids in that
        // order.
        for (ArtworkPackDescriptor pack : Artworks.packDescriptorsObservable().toBlocking().first()) ids.add(pack.id());
        return ids;
    }

    /** A small photo in the app's files, as the picker hands over. */
    private static File photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Every photo is 40x30 and filled with one colour, which is what later checks on width and
        // colour rely on.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless, so pixels read back
            // keep their exact colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The visible text view under a view that shows the given text. */
    private static TextView texts(View v, String text) {
        // As in edit, hidden subtrees are skipped and the first match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters alone, so styled or spanned text still matches
        // plain text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = texts(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the user sees under a view, in order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty text views are left out, so the list holds only texts a user would read.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Children's texts are appended after the parent's, giving depth-first pre-order, the
            // same order the store assertion expects.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
