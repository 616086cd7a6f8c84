/*
 * Reads the bundled collage layouts asset through the same JsonUtils parsing the app uses and
 * checks every layout in it. Each layout needs a drawable resource named by its iconName and a
 * non-empty list of positions. Each position must be a rectangle with positive width and height
 * that lies wholly within the layout's output size.
 */
package com.renlabex.families.android.model.capture.layouts;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.renlabex.families.android.model.response.LayoutsResponse;
import com.renlabex.families.android.utility.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The collage layouts that Layouts reads: each photo slot lies inside the output, and each icon exists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureLayoutsAssetTest {

    @Test
    public void everySlotFitsItsOutputAndEveryIconExists() throws IOException {
        Context context = ApplicationProvider.getApplicationContext();
        LayoutsResponse response;
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("capture/layouts.json"))) {
            response = JsonUtils.fromJson(reader, LayoutsResponse.class);
        }

        // An empty list would pass the loop with nothing checked, so it is rejected first.
        assertFalse(response.layouts.isEmpty());
        for (Layout layout : response.layouts) {
            // getIdentifier returns 0 when no drawable of that name exists in the app package, and
            // the layout name becomes the failure message.
            assertNotEquals(layout.name, 0,
                context.getResources().getIdentifier(layout.iconName, "drawable", context.getPackageName()));
            assertFalse(layout.name, layout.positions.isEmpty());
            for (Layout.Position p : layout.positions) {
                // Strict left < right rules out empty slots, while right may equal the output
                // width; for example, a slot from 0 to 400 in a 400-wide layout passes.
                assertTrue(layout.name + " " + p, 0 <= p.left && p.left < p.right && p.right <= layout.size.width);
                assertTrue(layout.name + " " + p, 0 <= p.top && p.top < p.bottom && p.bottom <= layout.size.height);
            }
        }
    }
}
