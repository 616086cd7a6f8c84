/*
 * Opens the editor's JSON assets through the Robolectric application context and parses them with
 * the app's JsonUtils. Each filter must map to a localized name other than filter_unknown and list
 * only supported steps. A Pipeline built from a filter must hold one filter more than the filter's
 * steps. Each font must have a known name and a typeface file that loads. Every colour must parse,
 * and the first must be "#FFFFFF".
 */
package com.renlabex.families.android.eccehomo.model;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import androidx.test.core.app.ApplicationProvider;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.filter.Pipeline;
import com.renlabex.families.android.eccehomo.model.color.ColorPack;
import com.renlabex.families.android.eccehomo.model.text.Font;
import com.renlabex.families.android.eccehomo.model.text.FontPack;
import com.renlabex.families.android.model.editor.Filter;
import com.renlabex.families.android.model.editor.FiltersResponse;
import com.renlabex.families.android.model.editor.PipelineElement;
import com.renlabex.families.android.utility.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The editor's filters, fonts and colours, read from the assets the way Filters, Fonts and Colors read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorAssetsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * The asset is opened and parsed in one call; try-with-resources closes the reader even if
     * parsing throws. A missing asset surfaces as an IOException and fails the test.
     */
    private <T> T read(String path, Class<T> type) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(path))) {
            return JsonUtils.fromJson(reader, type);
        }
    }

    @Test
    public void everyFilterIsNamedAndBuildsAPipelineOfSupportedSteps() throws IOException {
        FiltersResponse response = read("editor/filters.json", FiltersResponse.class);

        // Guards the loop below, which would pass without checking anything on an empty list.
        assertFalse(response.filters.isEmpty());
        for (Filter filter : response.filters) {
            // The filter's name is the failure message, so a failing assertion identifies the
            // filter.
            assertNotEquals(filter.name, R.string.filter_unknown, (int) filter.localizedFilterKey());
            for (PipelineElement element : filter.pipeline) {
                // The message names both the filter and the step type that is not supported.
                assertTrue(filter.name + " " + element.type, element.isSupported());
            }
            Pipeline pipeline = new Pipeline(filter);
            // every step plus the strength filter
            assertEquals(filter.name, filter.pipeline.size() + 1, pipeline.getFilters().size());
        }
    }

    @Test
    public void everyFontIsNamedAndItsFileLoads() throws IOException {
        FontPack pack = read("editor/text/default.json", FontPack.class);

        assertFalse(pack.fonts.isEmpty());
        for (Font font : pack.fonts) {
            assertNotEquals(font.name, R.string.ecce_homo_font_unknown, font.localizedFontKey());
            // The path is resolved from the assets root.
            assertNotNull(font.name, Typeface.createFromAsset(context.getAssets(), font.typeface.path));
        }
    }

    @Test
    public void theFirstColourIsAValidColour() throws IOException {
        ColorPack pack = read("editor/colors.json", ColorPack.class);

        for (String colour : pack.colors) {
            // parseColor throws IllegalArgumentException for text it cannot parse, so any bad
            // entry fails the test without an explicit assertion.
            android.graphics.Color.parseColor(colour);
        }
        // Throws IndexOutOfBoundsException rather than failing the assertion when the list is
        // empty.
        assertEquals("#FFFFFF", pack.colors.get(0));
    }
}
