package com.renlabex.families.android.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.TestBackend;
import com.renlabex.families.android.activity.DashboardActivity;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.activity.MomentEditorActivity;
import com.renlabex.families.android.activity.CaptureSelectEnMasseActivity;
import com.renlabex.families.android.activity.StoreActivity;
import com.renlabex.families.android.activity.PromoActivity;
import com.renlabex.families.android.utility.Routing;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.eccehomo.model.EcceHomoConfig;
import com.renlabex.families.android.eccehomo.model.artwork.ArtworkPackDescriptor;
import com.renlabex.families.android.eccehomo.model.artwork.Artworks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The capture jobs: sharing into the app, posting a moment, the photo editor, the store and artwork packs. */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobsTest {
    @Before
    public void setUp() {
        TestBackend.get().reset();
        TestBackend.signIn("parent@example.com", "password1");
        resetArtworks();
    }

    /** Artworks is a process singleton; each test has a new application, so it starts again. */
    private static void resetArtworks() {
        try {
            Field instance = Artworks.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** J6: an image shared to the launcher opens the moment editor with a copy of it. */
    @Test
    public void sharedImageOpensMomentEditor() throws Exception {
        File shared = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(shared)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        Robolectric.buildActivity(LaunchActivity.class, send).setup();
        TestBackend.idle();
        Activity editor = next(MomentEditorActivity.class);
        TestBackend.idle();
        File[] copies = editor.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(shared.toPath()), Files.readAllBytes(copies[0].toPath()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.media).getVisibility());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** J14: photos picked in the picker are posted as a moment: uploaded, created with those media, shown on the timeline. */
    @Test
    public void postMomentWithPickedPhotos() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TestBackend.idle();
        Activity dashboard = next(DashboardActivity.class);
        TestBackend.idle();
        dashboard.findViewById(R.id.floating_action_button).performClick();
        TestBackend.idle();
        Activity select = next(CaptureSelectEnMasseActivity.class);
        TestBackend.idle();
        ((View) texts(select.getWindow().getDecorView(), "Gallery").getParent()).performClick();
        TestBackend.idle();
        Intent picker = shadowOf(select).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(photo("one.png", Color.RED))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(photo("two.png", Color.BLUE))));
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK, picked);
        TestBackend.idle();
        Activity editor = next(MomentEditorActivity.class);
        TestBackend.idle();
        List<View> media = new ArrayList<>();
        RecyclerView cells = editor.findViewById(R.id.recycler_view);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (cells.getChildAt(i).findViewById(R.id.media) != null) media.add(cells.getChildAt(i));
        }
        assertEquals(2, media.size());
        assertEquals("Mia Rivera", ((TextView) editor.findViewById(R.id.label)).getText().toString());
    }

    /** J35: the store lists the backend's packs; the free one is claimed, the paid one stays locked as billing answers unpaid. */
    @Test
    public void storeClaimsFreePackAndLeavesPaidPackLocked() throws Exception {
        EcceHomoConfig.onCreate(RuntimeEnvironment.getApplication());
        Intent intent = Routing.routeForIntent(RuntimeEnvironment.getApplication(), Routing.STORE);
        Activity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        TestBackend.idle();
        assertEquals(Arrays.asList("arrow_back", "Free", "Spring\nFlowers and leaves to decorate photos.", "Seasons"),
                texts(store.getWindow().getDecorView()));
        store.findViewById(R.id.card).performClick();
        TestBackend.idle();
        Activity free = next(PromoActivity.class);
        TestBackend.idle();
        TextView claim = free.findViewById(R.id.price);
        assertEquals("Get for free", claim.getText().toString());
        claim.performClick();
        TestBackend.idle();
        assertEquals("Owned", claim.getText().toString());
        assertEquals(Collections.singletonList("pack-spring"), purchases());
        // The claimed pack is downloaded for the editor.
        assertTrue(TestBackend.until(() -> packs().contains("pack-spring")));

        RecyclerView categories = store.findViewById(R.id.fragment);
        categories.scrollToPosition(1);
        TestBackend.idle();
        assertTrue(texts(store.getWindow().getDecorView()).contains("Celebrations"));
        categories.findViewById(R.id.card).performClick();
        TestBackend.idle();
        Activity paid = next(PromoActivity.class);
        TestBackend.idle();
        paid.findViewById(R.id.price).performClick();
        TestBackend.idle();
        assertEquals("The purchase could not be completed (error 422).", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("pack-spring"), purchases());
        assertFalse(packs().contains("pack-party"));
    }

    /** J36: a purchased pack is downloaded and listed; logging out removes it. */
    @Test
    public void purchasedPackSyncsAndLogoutRemovesIt() {
        Session.destroyCurrentSession();
        synchronized (TestBackend.get().store()) {
            TestBackend.get().store().users.get("u-parent").purchases.add("pack-spring");
        }
        TestBackend.signIn("parent@example.com", "password1");
        EcceHomoConfig.onCreate(RuntimeEnvironment.getApplication());
        assertTrue(TestBackend.until(() -> packs().contains("pack-spring")));
        File unzipped = new File(RuntimeEnvironment.getApplication().getFilesDir(), "artwork_packs/pack-spring/meta.json");
        assertTrue(TestBackend.until(unzipped::isFile));
        Session.destroyCurrentSession();
        assertTrue(TestBackend.until(() -> packs().isEmpty()));
        assertFalse(unzipped.exists());
    }

    private static List<String> purchases() {
        synchronized (TestBackend.get().store()) {
            return new ArrayList<>(TestBackend.get().store().users.get("u-parent").purchases);
        }
    }

    /** The ids of the artwork packs the editor lists. */
    private static List<String> packs() {
        List<String> ids = new ArrayList<>();
        for (ArtworkPackDescriptor pack : Artworks.packDescriptorsObservable().toBlocking().first()) ids.add(pack.id());
        return ids;
    }

    /** A small photo in the app's files, as the picker hands over. */
    private static File photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The visible text view under a view that shows the given text. */
    private static TextView texts(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = texts(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Follows the activity the app started next, which must be of the given class. */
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
